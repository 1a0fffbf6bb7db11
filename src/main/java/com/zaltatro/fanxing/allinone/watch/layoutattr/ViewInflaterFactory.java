/*
 * Acts as a LayoutInflater Factory2 and hands every view creation to a ViewRecycler. The recycler
 * first asks the wrapped factory, then creates standard widgets itself and records what it
 * created. Callers reach the recycler through getRecycler so they can later restore the recorded
 * views.
 */
package com.zaltatro.fanxing.allinone.watch.layoutattr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class ViewInflaterFactory implements LayoutInflater.Factory2 {

    private LayoutInflater.Factory wrappedFactory;
    private ViewRecycler recycler;

    public ViewInflaterFactory(LayoutInflater.Factory factory) {
        this.wrappedFactory = factory;
        recycler = new ViewRecycler();
        recycler.setDelegateFactory(this.wrappedFactory);
    }

    public ViewRecycler getRecycler() {
        return recycler;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (recycler == null) {
            recycler = new ViewRecycler();
        }
        return recycler.createView2(parent, name, context, attrs);
    }

}
