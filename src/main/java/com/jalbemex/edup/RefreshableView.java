package com.jalbemex.edup;

/**
 * Declared as a field type of Glsb; nothing calls a member of it.
 */
public class RefreshableView
{
}
