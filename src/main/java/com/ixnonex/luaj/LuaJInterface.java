package com.ixnonex.luaj;

/**
 * The bridge into a Lua runtime, handed in by its host: calls the Lua function registered under
 * functionId with a JSON string.
 */
public interface LuaJInterface {

    void callLuaFunctionWithString(int functionId, String json);
}
