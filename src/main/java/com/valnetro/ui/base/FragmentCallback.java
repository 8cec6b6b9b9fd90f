package com.valnetro.ui.base;

public interface FragmentCallback {

    /**
     *
     * @param fragTag identifies the fragment.
     * @param position defines the position of the fragment.
     */
    void startFragment(String fragTag, int position);
}
