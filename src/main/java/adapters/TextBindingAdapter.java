package adapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** The data-binding library's text adapters, under the name the bindings use. */
public class TextBindingAdapter extends TextViewBindingAdapter {
}
