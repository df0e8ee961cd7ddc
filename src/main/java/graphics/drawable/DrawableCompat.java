/*
 * Collects static wrappers for framework calls that need API 21 in the nested Api21 class; both
 * classes have private constructors, so they serve only as holders. Each wrapper is marked
 * DoNotInline so the newer call stays in its own method, and it forwards its arguments unchanged
 * to TypedArray or Drawable, returning or throwing whatever the platform does.
 */
package graphics.drawable;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Android 的 Drawable 兼容类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class DrawableCompat {

    private DrawableCompat() {
    }

    @RequiresApi(21)
    public static class Api21 {
        private Api21() {
        }


        @DoNotInline
        public static int getChangingConfigurations(@NonNull TypedArray array) {
            return array.getChangingConfigurations();
        }

        @NonNull
        @DoNotInline
        public static Drawable createFromXml(@NonNull Resources resources, @NonNull XmlPullParser parser,
                                             @NonNull AttributeSet attrs, @Nullable Resources.Theme theme) throws IOException, XmlPullParserException {
            // Theme may be null; parse and I/O exceptions from the platform call reach the caller
            // unchanged.
            return Drawable.createFromXmlInner(resources, parser, attrs, theme);
        }

        @DoNotInline
        public static void inflate(@NonNull Drawable drawable, @NonNull Resources resources,
                                   @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme)
                throws IOException, XmlPullParserException {
            // Fills an already created drawable in place from the XML, rather than building a new
            // one as createFromXml does.
            drawable.inflate(resources, parser, attrs, theme);
        }
    }
}
