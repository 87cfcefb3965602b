/*
 * Turns an object's own instance fields into a map from field name to String.valueOf of the
 * field's value, using reflection.
 */
package com.talmevan.hnriverchiefs.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class BeanUtils {

    public static Map<String, String> objectToMap(Object bean) {
        Map<String, String> map = new HashMap<>();
        // getDeclaredFields covers only the bean's own class, so inherited fields are left out;
        // static, transient and synthetic fields are skipped too.
        for (Field field : bean.getClass().getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(bean);
                // Null fields are left out of the map rather than stored as the text null.
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
