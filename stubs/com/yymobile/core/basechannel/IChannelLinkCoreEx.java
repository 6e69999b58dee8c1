package com.yymobile.core.basechannel;

import java.util.List;

/** Stand-in for the host's extended channel link core: the other channels the viewer is subscribed to. */
public interface IChannelLinkCoreEx extends IChannelLinkCore {
    List<Long> getSubscribedMutiChannelSSidList();
}
