/*
 * Stand-in, under the name the app code uses, for the app framework's page; rn_3455 is its set-up
 * hook.
 */
package rn_477.rn_478.rn_479;

import framework.core.base.HostActivity;

public class rn_3453 extends HostActivity {

    @Override
    public void onPageReady() {
        rn_3455();
    }

    public void rn_3455() {
    }
}
