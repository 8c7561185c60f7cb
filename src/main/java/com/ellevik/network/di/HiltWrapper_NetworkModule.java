package com.ellevik.network.di;

/**
 * Pulls NetworkModule's bindings into the graph; declares no bindings of its own.
 */
@dagger.Module(includes = { NetworkModule.class })
public final class HiltWrapper_NetworkModule
{
}
