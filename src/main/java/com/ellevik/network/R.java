package com.ellevik.network;

public final class R
{
  private R() {}

}
