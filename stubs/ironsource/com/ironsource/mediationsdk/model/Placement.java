/* Stand-in for the IronSource mediation SDK (com.ironsource; not the real SDK): the placement a reward was earned in. */
package com.ironsource.mediationsdk.model;

public class Placement {
}
