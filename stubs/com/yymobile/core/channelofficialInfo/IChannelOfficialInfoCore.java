package com.yymobile.core.channelofficialInfo;

/** Stand-in for the host's official-channel core. */
public interface IChannelOfficialInfoCore {
    OfficialInfo getOfficialProgramInfo(long topSid);

    boolean isOfficialProgram(long topSid);
}
