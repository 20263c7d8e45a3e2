// Stand-in for the document engine's API definitions (the engine is a renderer, not rebuilt here):
// only the interface the code names; none of its constants are read here.
package com.privenex.engine.api;

public class APIDef
{
	// the engine's document extension type codes
	public interface UI_EDITOR_EXTENSION_TYPE
	{
	}
}
