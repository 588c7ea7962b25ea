/*
 * Connects two views in the fragment's layout to its click handlers: btnNext calls onNext and
 * tvLater calls onClickLater. findRequiredView throws if either id is missing from source, and the
 * method name is included in its message. The debouncing listener drops repeat taps that arrive in
 * quick succession.
 */
package alrelio.android.consumer.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class SplashKotakFragment_ViewBinding implements Unbinder {
    public SplashKotakFragment_ViewBinding(final SplashKotakFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, ResourceIds.btnNext, "method 'onNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onNext();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.tvLater, "method 'onClickLater'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickLater();
            }
        });
    }

    public void unbind() {

    }
}
