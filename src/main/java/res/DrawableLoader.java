package res;

import androidx.core.content.ContextCompat;

/** ContextCompat under the name the bindings use. */
public class DrawableLoader extends ContextCompat {
}
