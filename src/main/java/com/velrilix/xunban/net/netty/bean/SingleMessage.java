/*
 * Cloneable subclass of ContentMessage with its own equals and hashCode, and hashing still uses
 * msgId alone.
 */
package com.velrilix.xunban.net.netty.bean;

import com.nanchen.compresshelper.StringUtil;

public class SingleMessage extends ContentMessage implements Cloneable {
    
    /**
     * Only another SingleMessage can be equal, and only msgId is compared, through
     * StringUtil.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        
        if(!(obj instanceof SingleMessage)) {
            return false;
        }
        
        if(!StringUtil.equals(msgId,((SingleMessage) obj).getMsgId())) {
            return false;
        }
        
        return true;
    }

    @Override
    public int hashCode() {
        int code;
        try {
            // Catches any Exception, not only NullPointerException as the parent does, and a null
            // msgId still gives 1.
            code = msgId.hashCode();
        }catch (Exception e){
            e.printStackTrace();
            code = 1;
        }
        return code;
    }
}
