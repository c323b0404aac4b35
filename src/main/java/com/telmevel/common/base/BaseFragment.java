package com.telmevel.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.telmevel.common.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's fragments (support library). Subclasses build their own view in
 * onCreateView; this class runs their adverts while the fragment is in front (startAD / stopAD),
 * counts user actions in the analytics, and owns a loading dialog shown over its activity.
 */
public abstract class BaseFragment extends Fragment {
    private LoadingDialog mLoadingDialog;

    /** Starts the fragment's advert slideshows; called when it comes to the front. */
    protected abstract void startAD();

    /** Stops them; called when the fragment leaves the front. */
    protected abstract void stopAD();

    @Override
    public void onResume() {
        super.onResume();
        startAD();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAD();
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        super.onDestroyView();
    }

    /** Shows the loading dialog unless it is already showing; nothing while detached. */
    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(activity);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /** Closes the loading dialog if it is showing. */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Counts a user action in the analytics, tagged as coming from this app. */
    public void onEvent(String eventId) {
        onEvent(eventId, new HashMap<String, String>());
    }

    /** Counts a user action with its attributes; nothing while the fragment is detached. */
    public void onEvent(String eventId, Map<String, String> attributes) {
        if (getActivity() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (attributes != null) {
            map.putAll(attributes);
        }
        map.put("reqSource", "mobile_b2b");
        MobclickAgent.onEvent(getActivity(), eventId, map);
    }
}
