/*
 * Holds a fixed set of account ids and answers whether a given id is in it. The singleton fills a
 * HashMap from the acctIds array once, keyed by each id in lower case with the constant value
 * "ID", and hasValue is a plain key lookup.
 */
package com.torronia.util;

import java.util.HashMap;

public class SpecialOTAAcctRepo {
	
	/**
	 * Set on the first getInstance call; volatile makes the assigned instance visible to other
	 * threads.
	 */
	private static volatile SpecialOTAAcctRepo singleton = null;
	private HashMap<String,String> repoMap = new HashMap<String,String>();
	/**
	 * Order does not matter, and repeated entries collapse into one map key, so the set holds
	 * fewer ids than the array has entries.
	 */
	private String[] acctIds = {"acct001@mail.example","acct002@mail.example","acct003@mail.example","acct004@mail.example",
			"acct005@mail.example","acct006@mail.example","acct007@mail.example","acct008@mail.example","acct009@mail.example","acct010@mail.example",
			"acct011@mail.example","acct012@mail.example","acct013@mail.example","acct014@mail.example","acct015@mail.example",
			"acct016@mail.example","acct017@mail.example","acct018@mail.example","acct019@mail.example","acct020@mail.example",
			"acct021@mail.example","acct022@mail.example","acct023@mail.example","acct024@mail.example","acct025@mail.example",
			"acct026@mail.example","acct027@mail.example","acct028@mail.example","acct029@mail.example","acct030@mail.example",
			"acct031@mail.example","acct032@mail.example","acct033@mail.example","acct034@mail.example","acct035@mail.example","acct036@mail.example",
			"acct037@mail.example","acct038@mail.example","acct039@mail.example","acct040@mail.example","acct041@mail.example","acct042@mail.example",
			"acct043@mail.example","acct044@mail.example","acct045@mail.example","acct046@mail.example","acct047@mail.example","acct048@mail.example","acct049@mail.example","acct050@mail.example","acct051@mail.example","acct052@mail.example","acct053@mail.example","acct054@mail.example","acct055@mail.example","acct056@mail.example","acct057@mail.example","acct058@mail.example","acct059@mail.example","acct008@mail.example","acct060@mail.example","acct061@mail.example","acct062@mail.example","acct063@mail.example","acct064@mail.example","acct065@mail.example","acct017@mail.example","acct066@mail.example","acct067@mail.example","acct068@mail.example","acct069@mail.example","acct023@mail.example","acct070@mail.example","acct071@mail.example","acct072@mail.example","acct073@mail.example","acct074@mail.example","acct075@mail.example","acct029@mail.example","acct076@mail.example","acct077@mail.example","acct078@mail.example","acct079@mail.example","acct080@mail.example","acct081@mail.example","acct082@mail.example","acct083@mail.example","acct084@mail.example","acct085@mail.example","acct086@mail.example","acct087@mail.example","acct088@mail.example","acct089@mail.example","acct090@mail.example","acct091@mail.example","acct092@mail.example","acct093@mail.example","acct094@mail.example","acct095@mail.example","acct096@mail.example","acct097@mail.example","acct098@mail.example","acct099@mail.example","acct100@mail.example","acct101@mail.example","acct102@mail.example","acct103@mail.example","acct104@mail.example","acct105@mail.example","acct106@mail.example","acct107@mail.example","acct108@mail.example","acct109@mail.example"};
	private SpecialOTAAcctRepo() {
		// keys are stored in lower case
		for(String value:acctIds) {
			// Only the key matters; hasValue uses containsKey alone, so the value "ID" is never
			// read.
			repoMap.put(value.toLowerCase(), "ID");
		}		
	}

	public boolean hasValue(String id) {
		return repoMap.containsKey(id);
	}
	/**
	 * Returns the stored instance once one is set; on the first call it is built under the class
	 * lock.
	 */
	public static SpecialOTAAcctRepo getInstance() {
		if(singleton==null)
		{
			synchronized (SpecialOTAAcctRepo.class) {
				singleton = new SpecialOTAAcctRepo();					
			}
		}
		return singleton;
	}
	
}
