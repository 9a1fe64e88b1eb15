/*
 * Routes each onUpdate call to exactly one overridable onCmdN hook chosen by the numeric type, and
 * every hook does nothing by default. A subclass overrides only the hooks for the types it cares
 * about. The constructors store key, extra and arg1 to arg4 for the subclass or caller to read;
 * nothing in this class reads them.
 */
package com.lanrinor.sso;

import com.tencent.mobileqq.app.BusinessObserver;

public class VipComicBusinessObserver implements BusinessObserver
{
	/**
	 * Null when the no-argument constructor is used. Every other constructor sets it.
	 */
	public String key;
	/**
	 * arg1 to arg4 stay 0 unless a constructor that takes ints sets them.
	 */
	public int arg1;
	public int arg2;
	public int arg3;
	public int arg4;
	/**
	 * Only the (key, extra) constructor sets this; otherwise it stays null.
	 */
	public String extra;
	
	/**
	 * Leaves key and extra null and all four ints at 0.
	 */
	public VipComicBusinessObserver() {}
	
	public VipComicBusinessObserver(String key) {
		this.key = key;
	}
	
	public VipComicBusinessObserver(String key, String extra) {
		this.key = key;
		this.extra = extra;
	}
	
	/**
	 * Fills all four ints. The two-int overload below leaves arg3 and arg4 at 0.
	 */
	public VipComicBusinessObserver(String key, int arg1, int arg2, int arg3, int arg4)
	{
		this.key = key;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
		this.arg4 = arg4;
	}
	
	public VipComicBusinessObserver(String key, int arg1, int arg2)
	{
		this.key = key;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
	
	/**
	 * Dispatch looks only at type and ignores isSuccess, so a hook receives param alone and cannot
	 * tell a failed update from a successful one. Types 31 and 32, and any value outside 1 to 59,
	 * match no case and return without calling anything. For example, type 33 calls
	 * onCmd33(param), while type 31 or 60 is silently dropped.
	 */
	@Override
	public void onUpdate(int type, boolean isSuccess, Object param)
	{
		switch (type)
		{
		// Each case returns right after its hook, so exactly one hook runs per call and there is
		// no fall-through.
		case 1:
			onCmd1(param);
			return;
		case 2:
			onCmd2(param);
			return;
		case 3:
			onCmd3(param);
			return;
		case 4:
			onCmd4(param);
			return;
		case 5:
			onCmd5(param);
			return;
		case 6:
			onCmd6(param);
			return;
		case 7:
			onCmd7(param);
			return;
		case 8:
			onCmd8(param);
			return;
		case 9:
			onCmd9(param);
			return;
		case 10:
			onCmd10(param);
			return;
		case 11:
			onCmd11(param);
			return;
		case 12:
			onCmd12(param);
			return;
		case 13:
			onCmd13(param);
			return;
		case 14:
			onCmd14(param);
			return;
		case 15:
			onCmd15(param);
			return;
		case 16:
			onCmd16(param);
			return;
		case 17:
			onCmd17(param);
			return;
		case 18:
			onCmd18(param);
			return;
		case 19:
			onCmd19(param);
			return;
		case 20:
			onCmd20(param);
			return;
		case 21:
			onCmd21(param);
			return;
		case 22:
			onCmd22(param);
			return;
		case 23:
			onCmd23(param);
			return;
		case 24:
			onCmd24(param);
			return;
		case 25:
			onCmd25(param);
			return;
		case 26:
			onCmd26(param);
			return;
		case 27:
			onCmd27(param);
			return;
		case 28:
			onCmd28(param);
			return;
		case 29:
			onCmd29(param);
			return;
		case 30:
			onCmd30(param);
			return;
		// The sequence skips from 30 to 33; no hooks exist for 31 or 32.
		case 33:
			onCmd33(param);
			return;
		case 34:
			onCmd34(param);
			return;
		case 35:
			onCmd35(param);
			return;
        case 36:
            onCmd36(param);
            return;
        case 37:
            onCmd37(param);
            return;
        case 38:
            onCmd38(param);
            return;
        case 39:
            onCmd39(param);
            return;
        case 40:
            onCmd40(param);
            return;
        case 41:
            onCmd41(param);
            return;
        case 42:
            onCmd42(param);
            return;
        case 43:
            onCmd43(param);
            return;
        case 44:
            onCmd44(param);
            return;
        case 45:
            onCmd45(param);
            return;
        case 46:
            onCmd46(param);
            return;
        case 47:
            onCmd47(param);
            return;
        case 48:
            onCmd48(param);
            return;
        case 49:
            onCmd49(param);
            return;
        case 50:
            onCmd50(param);
            return;
        case 51:
            onCmd51(param);
            return;
        case 52:
            onCmd52(param);
            return;
        case 53:
            onCmd53(param);
            return;
        case 54:
            onCmd54(param);
            return;
        case 55:
            onCmd55(param);
            return;
        case 56:
            onCmd56(param);
            return;
        case 57:
            onCmd57(param);
            return;
        case 58:
            onCmd58(param);
            return;
        case 59:
            onCmd59(param);
            return;
		}
	}
	
	
	/**
	 * Default hooks are empty, so an unhandled type is harmless. Override only the ones needed.
	 */
	public void onCmd1(Object param) {
	}
    public void onCmd2(Object param) {
    }
    public void onCmd3(Object param) {
    }
    public void onCmd4(Object param) {
    }
    public void onCmd5(Object param) {
    }
    public void onCmd6(Object param) {
    }
    public void onCmd7(Object param) {
    }
    public void onCmd8(Object param) {
    }
    public void onCmd9(Object param) {
    }
    public void onCmd10(Object param) {
    }
    public void onCmd11(Object param) {
    }
    public void onCmd12(Object param) {
    }
    public void onCmd13(Object param) {
    }
    public void onCmd14(Object param) {
    }
    public void onCmd15(Object param) {
    }
    public void onCmd16(Object param) {
    }
    public void onCmd17(Object param) {
    }
    public void onCmd18(Object param) {
    }
    public void onCmd19(Object param) {
    }
    public void onCmd20(Object param) {
    }
    public void onCmd21(Object param) {
    }
    public void onCmd22(Object param) {
    }
    public void onCmd23(Object param) {
    }
    public void onCmd24(Object param) {
    }
    public void onCmd25(Object param) {
    }
    public void onCmd26(Object param) {
    }
    public void onCmd27(Object param) {
    }
    public void onCmd28(Object param) {
    }
    public void onCmd29(Object param) {
    }
    public void onCmd30(Object param) {
    }
    public void onCmd33(Object param) {
    }
    public void onCmd34(Object param) {
    }
    public void onCmd35(Object param) {
    }
    public void onCmd36(Object param) {
    }
    public void onCmd37(Object param) {
    }
    public void onCmd38(Object param) {
    }
    public void onCmd39(Object param) {
    }
    public void onCmd40(Object param) {
    }
    public void onCmd41(Object param) {
    }
    public void onCmd42(Object param) {
    }
    public void onCmd43(Object param) {
    }
    public void onCmd44(Object param) {
    }
    public void onCmd45(Object param) {
    }
    public void onCmd46(Object param) {
    }
    public void onCmd47(Object param) {
    }
    public void onCmd48(Object param) {
    }
    public void onCmd49(Object param) {
    }
    public void onCmd50(Object param) {
    }
    public void onCmd51(Object param) {
    }
    public void onCmd52(Object param) {
    }
    public void onCmd53(Object param) {
    }
    public void onCmd54(Object param) {
    }
    public void onCmd55(Object param) {
    }
    public void onCmd56(Object param) {
    }
    public void onCmd57(Object param) {
    }
    public void onCmd58(Object param) {
    }
    /**
     * Highest handled type. A new type needs both a case in onUpdate and a matching hook method.
     */
    public void onCmd59(Object param) {
    }
}
