package com.yy.mobile.liveapi.pk;

import java.util.Map;

/** Stand-in for the host's PK loser gift info: the channel, the loser's effect and the erasers gathered of the total. */
public class PkLoserGiftInfo {
    public long ltopcid;
    public long lsubcid;
    public int loserEfLvl;
    public int loserEf;
    public int eraserNum;
    public int cfLENNUM;
    public Map<String, String> extendInfo;

    public PkLoserGiftInfo(long ltopcid, long lsubcid, int loserEfLvl, int loserEf, int eraserNum, int cfLENNUM,
            Map<String, String> extendInfo) {
        this.ltopcid = ltopcid;
        this.lsubcid = lsubcid;
        this.loserEfLvl = loserEfLvl;
        this.loserEf = loserEf;
        this.eraserNum = eraserNum;
        this.cfLENNUM = cfLENNUM;
        this.extendInfo = extendInfo;
    }

    @Override
    public String toString() {
        return "PkLoserGiftInfo{" + ltopcid + "/" + lsubcid + ", loserEfLvl=" + loserEfLvl + ", loserEf=" + loserEf
                + ", eraserNum=" + eraserNum + "/" + cfLENNUM + ", extendInfo=" + extendInfo + "}";
    }
}
