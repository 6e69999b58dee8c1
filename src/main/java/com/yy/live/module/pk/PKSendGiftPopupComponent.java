/*
 * Reads title, message and gift item from the argument bundle to build a two-button AlertDialog.
 * The item read there is captured by the confirm listener and passed to sendGift, which does
 * nothing when no item was given.
 */
package com.yy.live.module.pk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.IGiftCore;

import java.util.HashMap;
import java.util.Map;

/**
 * The popup explaining a PK scene gift before it is first sent (args_title, args_msg, the gift args_item);
 * its confirm sends the gift to the anchor on the mic.
 */
public class PKSendGiftPopupComponent extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment created without arguments gets an empty bundle, so each lookup below yields
        // null instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // The item may be missing. The message is then args_msg alone; with a named item, the name
        // goes on a second line, e.g. msg "Send?" and name "Rose" give "Send?\nRose".
        final GiftConfigItemBase item = (GiftConfigItemBase) args.getSerializable("args_item");
        String msg = args.getString("args_msg");
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("args_title"))
                .setMessage(item == null || item.name == null ? msg : msg + "\n" + item.name)
                .setNegativeButton(R.string.pk_send_gift_cancel, null)
                .setPositiveButton(R.string.pk_send_gift_confirm, (dialog, which) -> sendGift(item))
                .create();
    }

    /**
     * A null item returns before any core is touched, so confirming a dialog that has no item only
     * closes it.
     */
    private void sendGift(GiftConfigItemBase item) {
        if (item == null) {
            return;
        }
        Map<String, String> extend = new HashMap<>();
        // Every send from this popup is flagged with isGlobalGift set to "1".
        extend.put("isGlobalGift", "1");
        ICoreManagerBase.getCore(IGiftCore.class).sendGift(item.type,
                ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), 1, 1, extend);
    }
}
