// Stand-in for AgentWeb (com.just.agentweb), which cannot be had here: the app only declares a field of this type
// and never builds one.
package com.just.agentweb;

public class AgentWeb {
}
