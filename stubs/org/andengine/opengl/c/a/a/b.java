// Stand-in for the game engine: texture region factory, sizes regions from the asset images.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class b {
    private static String base = "";

    private b() {
    }

    public static void a(String basePath) {
        base = basePath;
    }

    /** Region of the whole image base+name. */
    public static org.andengine.opengl.c.c.d a(a_2 atlas, Context context, String name, int x, int y) {
        // x and y are ignored; AndEngine places the image at x,y and throws
        // IllegalArgumentException if it overruns the atlas.
        String path = base + name;
        BitmapFactory.Options image = bounds(context, path);
        return new org.andengine.opengl.c.c.d(path, image.outWidth, image.outHeight);
    }

    /** Tiled region: the image base+name cut into columns x rows tiles. */
    public static org.andengine.opengl.c.c.f a(c atlas, Context context, String name, int columns, int rows) {
        String path = base + name;
        BitmapFactory.Options image = bounds(context, path);
        return new org.andengine.opengl.c.c.f(path, image.outWidth / (float) columns, image.outHeight / (float) rows);
    }

    private static BitmapFactory.Options bounds(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException ex) {
            // AndEngine logs a missing asset instead of throwing.
            throw new IllegalArgumentException("image asset missing: " + path, ex);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("not an image: " + path);
        }
        return options;
    }
}
