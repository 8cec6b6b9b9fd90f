/*
 * Shows one image full screen in a dialog, loaded by Glide into a zoomable view, with a close icon
 * that dismisses it. newInstance stores the URL in a companion field shared by every instance, so
 * the last call decides what any dialog loads next. onActivityCreated needs the context from
 * onAttach and the view from onCreateView to be set first.
 */
package com.valnetro.ui.full_screen_image_dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.valnetro.R
import com.jsibbold.zoomage.ZoomageView

class FullScreenImageDLG : DialogFragment(){

    private lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen theme with no action bar in onCreate, before the dialog is
        // built.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    companion object {
        public var url: String = ""
        val TAG = FullScreenImageDLG::class.java.simpleName
        fun newInstance(url: String): FullScreenImageDLG {
            FullScreenImageDLG.url = url
            return FullScreenImageDLG()
        }
    }

    /**
     * Holds the inflated layout so that onActivityCreated can look up its views.
     */
    private lateinit var v: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.full_screen_image, container, false)
        this.v = view
        return view
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Glide.with(mContext).load(url).into(v.findViewById<ZoomageView>(R.id.myZoomageView))
        v.findViewById<ImageView>(R.id.closeIV).setOnClickListener { _ -> dismiss() }
    }
}
