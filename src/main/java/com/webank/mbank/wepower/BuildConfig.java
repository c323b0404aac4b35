package com.webank.mbank.wepower;

public final class BuildConfig {
}
