/*
 * Holds one user's dress-up state behind plain getters and setters. clone copies it so that a
 * caller can edit the copy's list of worn parts while the original keeps its own list.
 */
package com.zaltatro.fanxing.modul.absdressup.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's dress-up: the parts worn and the avatar shape.
 */
public class UserDressInfo implements Cloneable {

    /**
     * Kept as text; the long overload of setKugouId stores its decimal form, so 123L is held as
     * "123".
     */
    private String kugouId;
    private int sex;
    private boolean isFirstTime;
    private List<Part> dresses;
    private FAPBAvatarData fapbAvatarData;

    public static class Part implements Cloneable {
        private int id;
        private String color;
        private int type;
        private int subType;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getSubType() { return subType; }
        public void setSubType(int subType) { this.subType = subType; }

        @Override
        public Part clone() {
            try {
                return (Part) super.clone();
            } catch (CloneNotSupportedException e) {
                // Not reached: the class implements Cloneable, so Object.clone does not throw
                // here.
                throw new AssertionError(e);
            }
        }
    }

    public String getKugouId() { return kugouId; }
    public void setKugouId(String kugouId) { this.kugouId = kugouId; }
    public void setKugouId(long kugouId) { this.kugouId = String.valueOf(kugouId); }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public boolean isFirstTime() { return isFirstTime; }
    public void setIsFirstTime(boolean isFirstTime) { this.isFirstTime = isFirstTime; }
    public List<Part> getDresses() { return dresses; }
    public void setDresses(List<Part> dresses) { this.dresses = dresses; }
    public FAPBAvatarData getFapbAvatarData() { return fapbAvatarData; }
    public void setFapbAvatarData(FAPBAvatarData fapbAvatarData) { this.fapbAvatarData = fapbAvatarData; }

    /** A copy whose part list can be changed without touching this one. */
    @Override
    public UserDressInfo clone() {
        try {
            // Object.clone copies fields shallowly, so the avatar data object is still shared
            // between the original and the copy; only the part list is replaced below.
            UserDressInfo copy = (UserDressInfo) super.clone();
            // A null list stays null in the copy rather than becoming an empty list.
            if (dresses != null) {
                copy.dresses = new ArrayList<>();
                for (Part part : dresses) {
                    // Each Part is cloned too; its fields are ints and a String, so a
                    // field-by-field copy is enough for it.
                    copy.dresses.add(part.clone());
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
