// Stand-in for the Zopim chat SDK (not served by any registry): the chat screen, an empty Activity; no chat runs.
package com.zopim.android.sdk.prechat;

import android.app.Activity;

public class ZopimChatActivity extends Activity {
}
