/*
 * Pairs a data binding object with the list ViewHolder built on that binding's root view.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import app.list.ViewHolder;

public class BindingViewHolder<T extends ViewDataBinding> extends ViewHolder {

  public final T binding;

  public BindingViewHolder(T binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
