/*
 * Stand-in for Google Play services (not served): an account's person. The stand-in knows the
 * account alone: its display and formatted name; every other field is unknown (null, 0 or
 * false).
 */
package com.google.android.gms.plus.model.people;

public class Person {
    private final String id;

    public Person(String id) {
        this.id = id;
    }

    public AgeRange f() {
        return new AgeRange();
    }

    /** The display name. */
    public String g() {
        return id;
    }

    public String h() {
        return null;
    }

    public String i() {
        return null;
    }

    public String j() {
        return id;
    }

    public Image k() {
        return new Image();
    }

    public Name m() {
        return new Name(id);
    }

    public static class Name {
        private final String formatted;

        Name(String formatted) {
            this.formatted = formatted;
        }

        public String f() { return null; }
        public String g() { return null; }
        public String h() { return null; }
        public String i() { return null; }
        public String j() { return null; }

        /** The formatted name. */
        public String k() { return formatted; }
    }

    public static class Image {
        public String f() { return null; }
        public boolean g() { return false; }
    }

    public static class AgeRange {
        public int f() { return 0; }
        public boolean g() { return false; }
        public int h() { return 0; }
        public boolean i() { return false; }
    }
}
