/* Stand-in for the chat UI kit: the base of a chat screen's fragment. */
package com.hyphenate.easeui.ui;

import android.support.v4.app.Fragment;

public class EaseChatFragment extends Fragment {
}
