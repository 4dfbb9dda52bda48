/*
 * Stand-in for the maker's own library class zdyjx.Pdata, which cannot be had here. Glsb only
 * creates one and calls no member of it, so it is a bare class.
 */
package zdyjx;

public class Pdata
{
}
