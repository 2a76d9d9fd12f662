/*
 * Looks up a public static field on a nested class of a named class by reflection, returning it as
 * an int id or an int array. The two shortcuts search the styleable class nested in
 * com.android.internal.R. Any lookup failure prints a stack trace and yields -1 or null instead of
 * throwing.
 */
package com.valritix.tv.widgetlib.util;

import java.lang.reflect.Field;

public class ResourceLookup {
    /**
     * 获取属性资源的id值
     */
    public static int getStyleableId(String name) {
        return findResourceId("com.android.internal.R", "styleable", name);
    }

    /**
     * 反射获取资源的id值
     */
    public static int findResourceId(String className, String type, String name) {
        int resId = -1;
        try {
            // getClasses lists only public member classes, so a non-public nested type is never
            // found.
            Class<?> R = Class.forName(className);
            Class<?>[] internal_R = R.getClasses();
            if (internal_R != null && internal_R.length > 0) {
                for (int i = 0; i < internal_R.length; i++) {
                    // Matches the binary nested name, e.g. className "com.android.internal.R" with
                    // type "styleable" gives "com.android.internal.R$styleable".
                    if (internal_R[i].getName().equals(className + "$" + type)) {
                        Class<?> style = internal_R[i];
                        Field styleField = style.getField(name);
                        // The null receiver is used because the field is read as a static field.
                        Object styleObject = styleField.get(null);
                        if (styleObject != null
                                && styleObject instanceof Integer) {
                            return (Integer) styleObject;
                        }
                        // Only one nested class can have the matching name, so the loop stops here
                        // even when the value is not an Integer, leaving -1.
                        break;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // -1 covers a missing class, a missing nested class, a missing field, or a value of
        // another type.
        return resId;
    }

    /**
     * 获取属性资源的值
     */
    public static int[] getStyleableArray(String name) {
        return findResourceArray("com.android.internal.R", "styleable", name);
    }

    /**
     * 反射获取资源的id数组
     */
    public static int[] findResourceArray(String className, String type, String name) {
        int[] result = null;
        try {
            Class<?> R = Class.forName(className);
            Class<?>[] internal_R = R.getClasses();
            if (internal_R != null && internal_R.length > 0) {
                for (int i = 0; i < internal_R.length; i++) {
                    if (internal_R[i].getName().equals(className + "$" + type)) {
                        Class<?> style = internal_R[i];
                        Field styleableField = style.getField(name);
                        Object styleableObject = styleableField.get(null);
                        if (styleableObject != null
                                && styleableObject instanceof int[]) {
                            // The cast hands back the field's own array object, so writing to it
                            // changes the value seen by every later caller.
                            result = (int[]) styleableObject;
                            return result;
                        }
                        break;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // null means the lookup failed the same ways as the id lookup.
        return result;
    }

}
