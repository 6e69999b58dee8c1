package com.yymobile.core.basechannel;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's extended channel link core: the other channels the viewer is subscribed to. */
public interface IChannelLinkCoreEx extends IChannelLinkCore {
    /** The channels subscribed to, none in a new host session. */
    default List<Long> getSubscribedMutiChannelSSidList() {
        return new ArrayList<>();
    }
}
