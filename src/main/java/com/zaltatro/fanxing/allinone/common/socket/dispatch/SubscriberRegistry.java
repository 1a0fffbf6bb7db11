/*
 * Routes incoming commands to subscribed packets. It keeps a forward map from command to its
 * subscriber list and a reverse map from packet to its commands. register fills both maps and
 * unregister uses the reverse map to drop a packet from exactly the lists it joined. Neither map
 * is synchronized.
 */
package com.zaltatro.fanxing.allinone.common.socket.dispatch;

import android.util.SparseArray;

import com.zaltatro.fanxing.allinone.common.socket.listener.Packet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscriberRegistry implements CommandDispatcher {
    /**
     * Copy-on-write lists let a dispatcher iterate a command's subscribers while packets are added
     * or removed.
     */
    private SparseArray<List<Packet>> subscribersByCmd = new SparseArray<>();
    private Map<Packet, HashSet<Integer>> cmdsByPacket = new HashMap<>();

    @Override
    public List<Packet> getSubscribers(int cmd) {
        return this.subscribersByCmd.get(cmd);
    }

    @Override
    public void register(Packet packet, int... cmds) {
        // A call with no commands records nothing, not even a reverse entry.
        if (cmds == null || cmds.length <= 0) {
            return;
        }
        for (int cmd : cmds) {
            List<Packet> v = this.subscribersByCmd.get(cmd);
            if (v == null) {
                v = new CopyOnWriteArrayList<>();
                this.subscribersByCmd.put(cmd, v);
            }
            // Registering the same packet twice for one command still leaves a single entry.
            if (!v.contains(packet)) {
                v.add(packet);
            }
        }
        // make cross reference
        if (cmdsByPacket.get(packet) == null) {
            cmdsByPacket.put(packet, new HashSet<Integer>());
        }
        HashSet<Integer> keys = cmdsByPacket.get(packet);
        for (int cmd : cmds) {
            keys.add(cmd);
        }
    }

    @Override
    public void unregister(Packet packet) {
        // Removing the reverse entry first makes a second unregister of the same packet a no-op. A
        // command's list stays in the array even when it becomes empty.
        Set<Integer> keys = cmdsByPacket.remove(packet);
        if (keys == null || keys.size() <= 0) {
            return;
        }
        for (int cmd : keys) {
            List<Packet> v = this.subscribersByCmd.get(cmd);
            if (v != null) {
                v.remove(packet);
            }
        }
    }

    @Override
    public void clear() {
        this.subscribersByCmd.clear();
        this.cmdsByPacket.clear();
    }


}
