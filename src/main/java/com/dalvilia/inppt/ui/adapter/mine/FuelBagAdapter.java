package com.dalvilia.inppt.ui.adapter.mine;

import android.app.Activity;

import androidx.annotation.NonNull;

/** Fuel-bag product list: the {@link VipProductAdapter} with the given item layout. */
public class FuelBagAdapter extends VipProductAdapter {
    public FuelBagAdapter(@NonNull Activity activity, int layoutId) {
        super(activity, layoutId);
    }
}
