/*
 * Loads a font file from the app's assets and uses reflection to store it in a static
 * android.graphics.Typeface field chosen by name, so code that later reads that field gets the
 * custom font.
 */
package com.ralnovan.onlinethingyan;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class TypefaceUtils {

    public static void overrideFont(Context context, String defaultTypeface, String customFontFileNameInAssets) {
        try {
            final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            final Class<?> defaultTypefaceClass;
            try {
                defaultTypefaceClass = Class.forName("android.graphics.Typeface");
            } catch (final ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Replace the named static Typeface field with the font loaded from assets
            final Field defaultFontTypefaceField = defaultTypefaceClass.getDeclaredField(defaultTypeface);
            defaultFontTypefaceField.setAccessible(true);
            // The null receiver works only for a static field; for an instance field, set throws.
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (final Exception ignored) {
            // Font override is best-effort; failures are silently ignored
        }
    }

}
