// Stand-in for com.tbruyelle.rxpermissions.RxPermissions (tbruyelle's RxPermissions for RxJava 1):
// request() emits true when every permission is granted. Permissions already granted (or a system
// before Android 6) answer at once; otherwise the system dialog is shown through a headless
// fragment added to the activity, and its result is emitted. A context that is not an activity
// cannot ask and answers false.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayDeque;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsStandIn";
    private static RxPermissions sSingleton;

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    /** One instance per context; asking for another context makes a new one. */
    public static RxPermissions getInstance(Context context) {
        if (sSingleton == null || sSingleton.mContext != context) {
            sSingleton = new RxPermissions(context);
        }
        return sSingleton;
    }

    public Observable<Boolean> request(final String... permissions) {
        if (allGranted(permissions)) {
            return Observable.just(true);
        }
        if (!(mContext instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(false);
        }
        Activity activity = (Activity) mContext;
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        ReplaySubject<Boolean> result = ReplaySubject.create();
        fragment.ask(permissions, result);
        return result;
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the system for permissions and hands the answers to the waiting subjects. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private final ArrayDeque<ReplaySubject<Boolean>> mWaiting = new ArrayDeque<>();

        void ask(String[] permissions, ReplaySubject<Boolean> result) {
            mWaiting.add(result);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mWaiting.isEmpty()) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ReplaySubject<Boolean> subject = mWaiting.poll();
            subject.onNext(granted);
            subject.onCompleted();
        }
    }
}
