/*
 * Requests one runtime permission at a time and runs a caller-supplied Runnable once the outcome
 * is known. requestPermission stores the grant and deny Runnables under the request code. It then
 * either runs the grant Runnable at once (below API 23, or when the permission is already held) or
 * asks the system. onRequestPermissionsResult later looks up the stored Runnable by the same code,
 * so the two maps are the state shared between request and callback.
 */
package cn.melsanor.android.core.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 一次申请一个权限，授予或拒绝后执行对应的 Runnable
 */
public class ApiPermitActivity extends SupportActivity{

    private static final String TAG = "ApiPermitActivity";

    /**
     * Keyed by request code; a later request with the same code overwrites the earlier Runnable,
     * since put replaces existing entries.
     */
    private Map<Integer, Runnable> allowableRunnables = new HashMap<>();
    /**
     * Filled only when a deny Runnable is given, so a denial for a code with no entry runs
     * nothing.
     */
    private Map<Integer, Runnable> deniedRunnables = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * request the specified permission
     * @param reqCode code to identify this request
     * @param permission not null
     * @param allowableRunnable not null
     * @param deniedRunnable null if you are not going to define what should do if deny
     */
    public void requestPermission(int reqCode, String permission, Runnable allowableRunnable, Runnable deniedRunnable) {

        if(allowableRunnable == null) {
            throw new IllegalArgumentException("allowableRunnable == null");
        }

        // Stored before asking because the result arrives later through
        // onRequestPermissionsResult, which can only find the Runnable by this code.
        allowableRunnables.put(reqCode, allowableRunnable);
        if(deniedRunnable != null) {
            deniedRunnables.put(reqCode, deniedRunnable);
        }

        // Before Marshmallow permissions are granted at install time, so there is nothing to ask
        // and the grant Runnable runs directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permitCode = ContextCompat.checkSelfPermission(getApplicationContext(), permission);
            if(permitCode != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, reqCode);
            }
            else {
                allowableRunnable.run();
            }
        }
        else {
            allowableRunnable.run();
        }
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults);

        // Only the first result is read, matching the single permission requested; a null or empty
        // array falls through to the deny branch.
        if((grantResults != null)
                && (grantResults.length > 0)
                && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            Runnable runnable;
            // A code never registered here, such as one from a request made elsewhere in the
            // activity, yields null and nothing runs.
            runnable = allowableRunnables.get(reqCode);
            if(runnable != null) {
                runnable.run();
            }
        }
        else {
            Runnable runnable;
            runnable = deniedRunnables.get(reqCode);
            if(runnable != null) {
                runnable.run();
            }
        }
    }
}
