/*
 * Keeps up to five remembered accounts as parallel name and password arrays, newest at index 0.
 * Each slot is mirrored into shared preferences as "username"+i and "password"+i through
 * DWNetPlatform.sActivity, and an empty string marks a free slot. setUserAccounts loads the
 * arrays, and the mutators write back every slot they change, so sActivity must be set before any
 * of them runs.
 */
package com.obdenia.usercenter;

import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.util.Util;

public class UserCenter {
	
	public static String[] userAccounts = {"","","","",""};
	public static String[] userPassWords = {"","","","",""};

	public static int messagenum = 0;
	public static String tempRegisterName = "";
	
	/**
	 * Skips names already stored and any empty name or password. Otherwise every slot moves down
	 * one, the account at index 4 is dropped, and the new one goes to 0. Example: A,B,C,D,E plus F
	 * gives F,A,B,C,D.
	 */
	public static void addAccount(String userName, String passWord){
		if(isHave(userName) != -1){
			return;
		}
		if(userName.equals("") || passWord.equals("")){
			return;
		}
		for(int i = userAccounts.length - 1;i > 0;i--){
			userAccounts[i] = userAccounts[i - 1];
			userPassWords[i] = userPassWords[i - 1];
			Util.setSPString(DWNetPlatform.sActivity,"username" + i,userAccounts[i]);
			Util.setSPString(DWNetPlatform.sActivity,"password" + i,userPassWords[i]);
		}
		userAccounts[0] = userName;
		userPassWords[0] = passWord;
		Util.setSPString(DWNetPlatform.sActivity,"username0",userAccounts[0]);
		Util.setSPString(DWNetPlatform.sActivity,"password0",userPassWords[0]);
    }
	
	/**
	 * Moves each later slot up one, empties the last, and rewrites every slot from index on.
	 * Example: removing 1 from A,B,C,D,E gives A,C,D,E and an empty slot. Indexes of 5 or more
	 * change nothing.
	 */
	public static void removeAccount(int index){
		for(int i = index;i < userAccounts.length;i++){
			userAccounts[i] = i + 1 < userAccounts.length ? userAccounts[i + 1] : "";
			userPassWords[i] = i + 1 < userPassWords.length ? userPassWords[i + 1] : "";
			Util.setSPString(DWNetPlatform.sActivity,"username" + i,userAccounts[i]);
			Util.setSPString(DWNetPlatform.sActivity,"password" + i,userPassWords[i]);
		}
	}
	
	/**
	 * Swaps both arrays at the two indexes and persists both slots; an index of 5 or more skips
	 * the swap.
	 */
	public static void changeAccountPos(int itemA,int itemB){
		if(itemA < userAccounts.length && itemB < userAccounts.length){
			String tempAccount = userAccounts[itemA];
			String tempPass = userPassWords[itemA];
			userAccounts[itemA] = userAccounts[itemB];
			userPassWords[itemA] = userPassWords[itemB];
			userAccounts[itemB] = tempAccount;
			userPassWords[itemB] = tempPass;
			Util.setSPString(DWNetPlatform.sActivity,"username" + itemA,userAccounts[itemA]);
			Util.setSPString(DWNetPlatform.sActivity,"password" + itemA,userPassWords[itemA]);
			Util.setSPString(DWNetPlatform.sActivity,"username" + itemB,userAccounts[itemB]);
			Util.setSPString(DWNetPlatform.sActivity,"password" + itemB,userPassWords[itemB]);
		}
	}
	
	/**
	 * Counts the non-empty slots wherever they sit, not just a leading run.
	 */
	public static int getUserAccountNum(){
		int count = 0;
		for(int i = 0;i < userAccounts.length;i++){
			if(!"".equals(userAccounts[i])){
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Returns the password of the first slot whose name matches, or an empty string when none
	 * does.
	 */
	public static String getpw(String user){
		String pw = "";
		for(int i = 0;i < userAccounts.length;i++){
			if(userAccounts[i].equals(user)){
				pw = userPassWords[i];
				break;
			}
		}
		return pw;
	}
	
	/**
	 * Returns the first matching slot or -1. Searching for an empty string finds the first free
	 * slot.
	 */
	public static int isHave(String userName){
		int target = -1;
		for(int i = 0;i < userAccounts.length;i++){
			if(userAccounts[i].equals(userName)){
				target = i;
				break;
			}
		}
		return target;
	}
	
	/**
	 * A new name goes to slot 0 through addAccount. A known name has its password updated and is
	 * swapped with slot 0, so the old first account takes its place. Example: A,B,C with C set
	 * first gives C,B,A.
	 */
	public static void setFirstAccount(String name, String password){
		int target = isHave(name);
		if(target == -1){
			addAccount(name, password);
		}else{
			userPassWords[target] = password;
			Util.setSPString(DWNetPlatform.sActivity,"password" + target,password);
			if(target != 0){
				changeAccountPos(0, target);
			}
		}
	}

	/**
	 * Overwrites all five slots from preferences, replacing whatever the arrays held.
	 */
	public static void setUserAccounts(){
		for(int i = 0;i < userAccounts.length;i++){
			userAccounts[i] = Util.getSPString(DWNetPlatform.sActivity,"username" + i);
			userPassWords[i] = Util.getSPString(DWNetPlatform.sActivity,"password" + i);
		}
	}
	
}
