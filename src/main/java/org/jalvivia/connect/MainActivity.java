/*
 * Defines an activity with an empty body, so all its behavior comes from Capacitor's
 * BridgeActivity.
 */
package org.jalvivia.connect;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

}
