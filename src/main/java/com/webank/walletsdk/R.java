package com.webank.walletsdk;

public final class R {

}
