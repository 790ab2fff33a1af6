/*
 * Immutable value holding a permission name, whether it was granted, and whether a rationale
 * should be shown. Its equality and hash code compare all three fields, so two results for the
 * same name with different flags are treated as distinct.
 */
package com.chen.heifeng.ewuyou.utils.permissions;

public class Permission {

    public final String name;

    public final boolean granted;

    public final boolean shouldShowRequestPermissionRationale;

    Permission(String name, boolean granted) {
        // The two-argument form sets the rationale flag to false.
        this(name, granted, false);
    }

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
            return false;
        // The name is compared last, after the cheaper boolean checks; it must be non-null here or
        // equals throws.
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike; for example granted
        // true and rationale false give (name.hashCode() * 31 + 1) * 31 + 0.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" + "name='" + name + '\'' + ", granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale
                + '}';
    }
}
