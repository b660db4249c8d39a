package com.bralarel.robnewgrain.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * 联系人（约会页只声明了这个类型的字段，联系人列表用的是 ContactListFragment）
 */
public class LinkmanFragment extends Fragment {
}
