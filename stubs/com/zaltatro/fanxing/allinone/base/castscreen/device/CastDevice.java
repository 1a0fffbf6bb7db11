package com.zaltatro.fanxing.allinone.base.castscreen.device;

/* Stand-in for the maker's cast-screen SDK: a device a room can be cast to (the stand-in finds none). */
public class CastDevice {
}
