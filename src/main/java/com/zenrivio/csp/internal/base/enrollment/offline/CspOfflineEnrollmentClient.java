package com.zenrivio.csp.internal.base.enrollment.offline;

import android.content.Context;

import com.zenrivio.csp.internal.base.CspTokenKeyStore;
import com.zenrivio.csp.internal.base.enrollment.CspDeviceId;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.security.CryptoUtils;

import java.util.UUID;

public class CspOfflineEnrollmentClient {
    
	private static final String TAG = CspOfflineEnrollmentClient.class.getSimpleName();    
	private Context context;
    
    public CspOfflineEnrollmentClient(Context context) {    
    	this.context = context;
    }
    
    /**
     * Generate the offline clientId.
     * A null result indicates failure.
     *   
     * @return clientId (null indicates failed)
     */
    public CspDeviceId generate() {
    	CspDeviceId clint = null;
    	//Get the stores sharedKey
    	CspTokenKeyStore tokenKeyStore = getCspTokenKeyStore();    	
    	if (tokenKeyStore==null){
    		Tracer.e(TAG, "CspTokenKeyStore object was null, so failed");
    		return null;
    	}
    	String sharedKey = tokenKeyStore.getSharedKey();
    	if (sharedKey==null || sharedKey.isEmpty()){
    		Tracer.e(TAG, "sharedKey was empty, so failed");
    		return null;
    	}        
        // Generate a random guid here
        String mainGuid = UUID.randomUUID().toString().toLowerCase();
        if (mainGuid ==null || mainGuid.isEmpty()){
       		Tracer.e(TAG, "main guid generation empty.so failed");
       		return null;
        }
        // Frame the 2 digit identifier now.
        String frontIdendifier = mainGuid.replace("-", "");        
        // Holds the 32 characters plus a trailing dash, used as the id prefix.
        String endIdendifier = frontIdendifier + "-";
        //Append shared-key and UUID and then find the hash
        frontIdendifier = frontIdendifier + sharedKey;        
        // The hash input is the 32-character guid followed by the shared key.
        String strGenHash = CryptoUtils.getHash(frontIdendifier);
        //But here we are deriving only first 10 values
        if(strGenHash!=null && strGenHash.length() >=10 && endIdendifier.length() >=2) {
            // Ten hash characters plus the first two guid characters make a 12-character suffix.
            frontIdendifier = strGenHash.substring(0, 10) + endIdendifier.substring(0, 2);
            //On this OfflineClientId add the first 2 extra identifiers and return.
            String offlineClient = new StringBuilder().append(endIdendifier)
                    .append(frontIdendifier.toLowerCase()).toString();
            String nonce = UUID.randomUUID().toString(); 
            Tracer.i(TAG, "Offline clientid has been generated :"+offlineClient);
            
            clint = new CspDeviceId();
            clint.setDeviceId(offlineClient);
            clint.setNonce(nonce);
            // A TTL of zero is set for every offline id.
            clint.setTTL(0);            
        }
        // Stays null when the hash is missing or shorter than ten characters.
        return clint;
    }
     
    /*
    * Get an instance to the Token key store
    * 
    */
    public CspTokenKeyStore getCspTokenKeyStore() {
    	String szSecretBlock = "e4924ad0-c513-11e3-be43-ef8523d0c858";
    	return CspTokenKeyStore.getTokenKeyStore(this.context, szSecretBlock);
    }

    
    
}
