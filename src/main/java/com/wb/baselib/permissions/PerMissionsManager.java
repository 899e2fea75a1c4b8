/*
 * Checks runtime permissions and, when any is missing, asks for them through a headless fragment
 * added to the activity. getUserPerMissions hands the callback and the permission list to that
 * fragment. The fragment asks in onStart, reports one combined result and then removes itself.
 */
package com.wb.baselib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wb.baselib.permissions.interfaces.PerMissionCall;

/**
 * 运行时权限: 已全部授予时直接回调 true, 否则申请, 用户选择后回调是否全部授予
 */
public class PerMissionsManager {
    private static final int REQUEST_CODE = 0x7e57;

    /**
     * Returns a new manager each time; it holds no state of its own.
     */
    public static PerMissionsManager newInstance() {
        return new PerMissionsManager();
    }

    public void getUserPerMissions(Activity activity, PerMissionCall call, String... permissions) {
        // An empty permission list counts as granted, so the callback gets true at once.
        if (granted(activity, permissions)) {
            call.userPerMissionStatus(true);
            return;
        }
        // Without a FragmentActivity there is no fragment manager to host the request, so the
        // answer is false without asking.
        if (!(activity instanceof FragmentActivity)) {
            call.userPerMissionStatus(false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.call = call;
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    private static boolean granted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 无界面的 Fragment, 代为申请权限并接收结果
     */
    public static class RequestFragment extends Fragment {
        PerMissionCall call;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            // Clearing the list after asking keeps any later onStart from asking again.
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            // An empty result array, as when the request is interrupted, counts as denied;
            // otherwise every entry must be granted.
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (call != null) {
                call.userPerMissionStatus(all);
            }
            // The fragment removes itself after it reports, and allows state loss so this does not
            // throw after the activity has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
