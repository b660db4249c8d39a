/* Stand-in for the chat service's SDK (see EMClient): how a new group may be joined. */
package com.hyphenate.chat;

public class EMGroupOptions {
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
}
