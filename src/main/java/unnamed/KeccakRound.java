/*
 * Recomputes a large group of numbered KeccakState fields in place with one straight-line run of
 * AND, AND-NOT, OR and XOR assignments, with no loops, branches, shifts, arithmetic or constants.
 * KeccakRound keeps the KeccakState given to its constructor, and each call to permute rewrites
 * that object's lanes, so callers see the new values through their own reference. Each assignment
 * reads lanes that earlier assignments may already have replaced, so the order of the statements
 * is itself the computation. Many results are XORed into a lane's incoming value rather than
 * replacing it, so the output depends on the state left by earlier calls. Because only bitwise
 * operators appear, every bit position is transformed by the same logic independently of its
 * neighbours.
 */
package unnamed;

/**
 * Applies one fixed sequence of bitwise updates to the shared state lanes.
 * The byte arrays passed to {@link #permute} are not read or written.
 */
final class KeccakRound implements Permutation {
    /**
     * The reference never changes after construction, but every permute call rewrites the lanes
     * behind it.
     */
    private final KeccakState state;

    /**
     * Stores the reference, not a copy, so every permute call changes the same KeccakState the
     * caller holds. A null state is accepted here and fails with a NullPointerException only at
     * the first lane access in permute.
     */
    KeccakRound(KeccakState state) {
        this.state = state;
    }

    /**
     * Every write goes through this.state, so two calls in a row apply the sequence twice, each
     * time starting from the lanes the previous call left behind. Bit i of any result depends only
     * on bit i of the lanes it reads. For example, if lane2 has bit i set and lane3 has it clear,
     * the first statement sets bit i of lane1, whatever the other bits are. Some lanes, such as
     * lane2, lane32 and lane87, are only read here and keep their values across the call.
     */
    @Override
    public final void permute(final byte[] src, final byte[] dest) {
        // Together with the next statement this XORs lane2 AND-NOT lane3 into lane4. The temporary
        // in lane1 is replaced right after, so lane4 is the only place that result survives.
        this.state.lane1 = this.state.lane2 & ~this.state.lane3;
        this.state.lane4 = this.state.lane1 ^ this.state.lane4;
        // With the following statement lane1 becomes lane6 XOR (lane5 OR lane3). That value stays
        // in lane1 until the AND-NOT with lane69 further down reads it, so no write to lane1 may
        // be placed in between.
        this.state.lane1 = this.state.lane5 | this.state.lane3;
        this.state.lane1 = this.state.lane6 ^ this.state.lane1;
        // lane7 = lane3 XOR lane2 and then lane8 = lane2 XOR lane3 XOR lane5. lane8 later has
        // lane69 XORed in and is read once before being overwritten with lane87 AND-NOT lane25.
        this.state.lane7 = this.state.lane3 ^ this.state.lane2;
        this.state.lane8 = this.state.lane7 ^ this.state.lane5;
        this.state.lane9 = this.state.lane7 & ~this.state.lane5;
        // lane10 = lane3 AND lane2 is the shared subterm for the next several lanes.
        this.state.lane10 = this.state.lane3 & this.state.lane2;
        // These two steps simplify to lane10 AND lane5, because x XOR (x AND NOT y) equals x AND
        // y. Example with 4-bit values lane10 = 1100 and lane5 = 1010: the AND-NOT gives 0100, XOR
        // with 1100 gives 1000, which is 1100 AND 1010.
        this.state.lane11 = this.state.lane10 & ~this.state.lane5;
        this.state.lane11 = this.state.lane10 ^ this.state.lane11;
        // lane12 becomes lane6 XOR (lane5 OR lane10), while lane13 keeps the bare OR; both
        // computations are needed because lane12 is changed immediately and lane13 is read later.
        this.state.lane12 = this.state.lane5 | this.state.lane10;
        this.state.lane12 = this.state.lane6 ^ this.state.lane12;
        this.state.lane13 = this.state.lane5 | this.state.lane10;
        // Since lane10 is lane3 AND lane2, lane2 AND-NOT lane10 reduces to lane2 AND-NOT lane3.
        // Example: lane2 = 1100, lane3 = 1010 gives lane10 = 1000 and lane14 = 0100.
        this.state.lane14 = this.state.lane2 & ~this.state.lane10;
        this.state.lane15 = this.state.lane5 | this.state.lane14;
        this.state.lane15 = this.state.lane6 ^ this.state.lane15;
        // lane16 = lane3 XOR (lane10 AND-NOT lane5) and lane17 = lane2 XOR the same term; both
        // read lane10 before lane10 is next changed, much further down.
        this.state.lane16 = this.state.lane10 & ~this.state.lane5;
        this.state.lane16 = this.state.lane3 ^ this.state.lane16;
        this.state.lane17 = this.state.lane10 & ~this.state.lane5;
        this.state.lane17 = this.state.lane2 ^ this.state.lane17;
        // This reads lane18's incoming value, so the caller's lane18 feeds the result: lane18
        // becomes lane21 XOR (old lane18 AND-NOT lane19).
        this.state.lane18 &= ~this.state.lane19;
        this.state.lane18 = this.state.lane21 ^ this.state.lane18;
        // The four steps on lane20 build lane18 XOR (lane23 AND-NOT (lane22 XOR (lane19 OR old
        // lane20))). lane20 is reused as scratch, so its incoming value matters only through this
        // first OR.
        this.state.lane20 = this.state.lane19 | this.state.lane20;
        this.state.lane20 = this.state.lane22 ^ this.state.lane20;
        this.state.lane20 = this.state.lane23 & ~this.state.lane20;
        this.state.lane20 = this.state.lane18 ^ this.state.lane20;
        // lane26 absorbs the result by XOR. It is then read many times as an AND mask before it is
        // XORed again near the end, so every mask use in between sees this value.
        this.state.lane26 = this.state.lane20 ^ this.state.lane26;
        // lane20 is overwritten only after lane26 has consumed its previous value; swapping these
        // two statements would feed the wrong term into lane26.
        this.state.lane20 = this.state.lane24 & this.state.lane19;
        this.state.lane20 = this.state.lane25 ^ this.state.lane20;
        // The four XORs form a running chain: each lane takes the freshly updated lane before it.
        // After them lane30 equals lane20 XOR the incoming lane27, lane28, lane29 and lane30.
        this.state.lane27 = this.state.lane20 ^ this.state.lane27;
        this.state.lane28 = this.state.lane27 ^ this.state.lane28;
        this.state.lane29 = this.state.lane28 ^ this.state.lane29;
        this.state.lane30 = this.state.lane29 ^ this.state.lane30;
        // lane29, lane28 and lane27 are reused here as scratch immediately after the chain, so
        // their chained values are visible only through lane30.
        this.state.lane29 = this.state.lane31 & ~this.state.lane30;
        this.state.lane28 = this.state.lane30 | this.state.lane31;
        // lane27 repeats the OR that lane28 just received, and the XOR with lane31 then reduces it
        // to lane30 AND-NOT lane31. Example: lane30 = 1100, lane31 = 1010 gives OR 1110, and XOR
        // 1010 leaves 0100.
        this.state.lane27 = this.state.lane30 | this.state.lane31;
        this.state.lane27 = this.state.lane31 ^ this.state.lane27;
        // lane27 ends as lane32 AND-NOT (lane30 AND-NOT lane31) AND-NOT lane33, and is next read
        // when lane28's result is XORed in and OR-ed with lane163.
        this.state.lane27 = this.state.lane32 & ~this.state.lane27;
        this.state.lane27 &= ~this.state.lane33;
        this.state.lane34 = this.state.lane30 | this.state.lane34;
        // lane35 uses its incoming value here: lane35 = lane36 XOR (old lane35 AND-NOT lane19),
        // which is then XORed into lane37 and, through it, into lane38.
        this.state.lane35 &= ~this.state.lane19;
        this.state.lane35 = this.state.lane36 ^ this.state.lane35;
        this.state.lane37 = this.state.lane35 ^ this.state.lane37;
        this.state.lane38 = this.state.lane37 ^ this.state.lane38;
        // lane37 is overwritten with lane38 AND lane39 only after lane38 has absorbed the previous
        // lane37; this order is required.
        this.state.lane37 = this.state.lane38 & this.state.lane39;
        // lane40 becomes lane38 XOR ((old lane40 XOR lane37) OR lane41) and stays unchanged until
        // it is folded into lane20's chain below.
        this.state.lane40 = this.state.lane37 ^ this.state.lane40;
        this.state.lane40 |= this.state.lane41;
        this.state.lane40 = this.state.lane38 ^ this.state.lane40;
        // These two steps give lane37 AND-NOT lane32, since x XOR (y AND x) equals x AND NOT y;
        // with lane37 = lane38 AND lane39 this is lane38 AND lane39 AND-NOT lane32.
        this.state.lane35 = this.state.lane32 & this.state.lane37;
        this.state.lane35 = this.state.lane37 ^ this.state.lane35;
        this.state.lane42 = this.state.lane35 ^ this.state.lane42;
        this.state.lane42 = this.state.lane30 | this.state.lane42;
        // Because lane37 is lane38 AND lane39, lane39 AND-NOT lane37 simplifies to lane39 AND-NOT
        // lane38. Example: lane38 = 1100, lane39 = 1010 gives lane37 = 1000 and lane35 = 0010.
        this.state.lane35 = this.state.lane39 & ~this.state.lane37;
        // lane36 and lane20 start from the same value lane32 AND-NOT lane35; lane36 keeps it for
        // the XOR with lane49 below, while lane20 is masked further by lane41.
        this.state.lane36 = this.state.lane32 & ~this.state.lane35;
        this.state.lane20 = this.state.lane32 & ~this.state.lane35;
        this.state.lane20 = this.state.lane41 & ~this.state.lane20;
        this.state.lane18 = this.state.lane35 ^ this.state.lane32;
        // lane22 becomes lane32 AND lane39 AND-NOT lane38, which lane21 then uses as an AND-NOT
        // mask on lane41.
        this.state.lane22 = this.state.lane39 & ~this.state.lane38;
        this.state.lane22 = this.state.lane32 & this.state.lane22;
        this.state.lane21 = this.state.lane41 & ~this.state.lane22;
        // After lane43 absorbs lane38, the chain on lane44 yields lane45 OR ((lane30 OR lane41)
        // AND-NOT lane43), because x XOR (x OR y) equals y AND NOT x.
        this.state.lane43 = this.state.lane38 ^ this.state.lane43;
        this.state.lane44 = this.state.lane43 | this.state.lane41;
        this.state.lane44 = this.state.lane30 | this.state.lane44;
        this.state.lane44 = this.state.lane43 ^ this.state.lane44;
        this.state.lane44 = this.state.lane45 | this.state.lane44;
        // lane43 is replaced by lane32 AND lane38 only after lane44 has read the earlier lane43;
        // lane51 keeps the part of it not covered by lane41.
        this.state.lane43 = this.state.lane32 & this.state.lane38;
        this.state.lane51 = this.state.lane43 & ~this.state.lane41;
        // lane47 takes lane38 AND-NOT lane39 by XOR, and lane46 is then rebuilt as lane30 OR
        // (lane41 AND lane47), to be XORed with lane36 below.
        this.state.lane46 = this.state.lane38 & ~this.state.lane39;
        this.state.lane47 = this.state.lane46 ^ this.state.lane47;
        this.state.lane46 = this.state.lane41 & this.state.lane47;
        this.state.lane46 = this.state.lane30 | this.state.lane46;
        // lane48 = lane38 OR lane39 is folded into lane49, and that lane49 feeds lane20 before
        // lane49 is replaced by lane38 XOR lane39 a few statements later.
        this.state.lane48 = this.state.lane38 | this.state.lane39;
        this.state.lane49 = this.state.lane48 ^ this.state.lane49;
        this.state.lane20 = this.state.lane49 ^ this.state.lane20;
        this.state.lane42 = this.state.lane20 ^ this.state.lane42;
        // lane21 (lane41 AND-NOT lane22) takes lane48 by XOR and then loses the bits set in
        // lane30.
        this.state.lane21 = this.state.lane48 ^ this.state.lane21;
        this.state.lane21 &= ~this.state.lane30;
        this.state.lane20 = this.state.lane41 & ~this.state.lane38;
        this.state.lane49 = this.state.lane38 ^ this.state.lane39;
        // The chain on lane50 nests inward to outward: lane32 AND lane49, XOR lane35, masked out
        // of lane41, XOR lane43, cleared where lane30 is set, XOR lane51, OR lane45, XOR lane42.
        // The final value is XORed into lane52.
        this.state.lane50 = this.state.lane32 & this.state.lane49;
        this.state.lane50 = this.state.lane35 ^ this.state.lane50;
        this.state.lane50 = this.state.lane41 & ~this.state.lane50;
        this.state.lane50 = this.state.lane43 ^ this.state.lane50;
        this.state.lane50 &= ~this.state.lane30;
        this.state.lane50 = this.state.lane51 ^ this.state.lane50;
        this.state.lane50 = this.state.lane45 | this.state.lane50;
        this.state.lane50 = this.state.lane42 ^ this.state.lane50;
        this.state.lane52 = this.state.lane50 ^ this.state.lane52;
        // lane53 absorbs lane49 and then lane41, so it ends as old lane53 XOR lane38 XOR lane39
        // XOR lane41.
        this.state.lane53 = this.state.lane49 ^ this.state.lane53;
        this.state.lane53 ^= this.state.lane41;
        // lane36 still holds lane32 AND-NOT lane35 here; it becomes lane18 XOR ((lane49 XOR that
        // value) AND-NOT lane41) and is XORed into lane34, which was OR-ed with lane30 earlier.
        this.state.lane36 = this.state.lane49 ^ this.state.lane36;
        this.state.lane36 &= ~this.state.lane41;
        this.state.lane36 = this.state.lane18 ^ this.state.lane36;
        this.state.lane34 = this.state.lane36 ^ this.state.lane34;
        // lane21 gains lane18 XOR (lane41 AND lane49), while lane36 serves only as a temporary for
        // that term.
        this.state.lane36 = this.state.lane41 & this.state.lane49;
        this.state.lane36 = this.state.lane18 ^ this.state.lane36;
        this.state.lane21 = this.state.lane36 ^ this.state.lane21;
        // lane36 is rebuilt as lane47 XOR (lane41 OR (lane37 XOR (lane32 AND lane49))), then
        // combined with lane46 and lane34 into lane81. lane81 serves as an OR or AND mask in many
        // later steps.
        this.state.lane36 = this.state.lane32 & this.state.lane49;
        this.state.lane36 = this.state.lane37 ^ this.state.lane36;
        this.state.lane36 |= this.state.lane41;
        this.state.lane36 = this.state.lane47 ^ this.state.lane36;
        this.state.lane46 = this.state.lane36 ^ this.state.lane46;
        this.state.lane46 &= ~this.state.lane45;
        this.state.lane46 = this.state.lane34 ^ this.state.lane46;
        this.state.lane81 = this.state.lane46 ^ this.state.lane81;
        // The lane46 chain gives lane53 XOR ((lane22 XOR (lane41 OR (lane48 XOR (lane32 AND-NOT
        // lane49)))) AND-NOT lane30). It reaches lane82 only through lane44.
        this.state.lane46 = this.state.lane32 & ~this.state.lane49;
        this.state.lane46 = this.state.lane48 ^ this.state.lane46;
        this.state.lane46 |= this.state.lane41;
        this.state.lane46 = this.state.lane22 ^ this.state.lane46;
        this.state.lane46 &= ~this.state.lane30;
        this.state.lane46 = this.state.lane53 ^ this.state.lane46;
        this.state.lane44 = this.state.lane46 ^ this.state.lane44;
        this.state.lane82 = this.state.lane44 ^ this.state.lane82;
        // lane20 still holds lane41 AND-NOT lane38 here. The chain adds lane83, ORs lane30, XORs
        // lane40, ORs lane45 and XORs lane21, and the result is XORed into lane55.
        this.state.lane83 = this.state.lane49 ^ this.state.lane83;
        this.state.lane20 = this.state.lane83 ^ this.state.lane20;
        this.state.lane20 = this.state.lane30 | this.state.lane20;
        this.state.lane20 = this.state.lane40 ^ this.state.lane20;
        this.state.lane20 |= this.state.lane45;
        this.state.lane20 = this.state.lane21 ^ this.state.lane20;
        this.state.lane55 = this.state.lane20 ^ this.state.lane55;
        // lane20 keeps lane56 OR lane55 untouched for a long stretch, until lane57's term is XORed
        // into it in the block driven by lane158.
        this.state.lane20 = this.state.lane56 | this.state.lane55;
        // lane57 = lane59 XOR (lane58 OR old lane57), which is folded into lane60. That lane60 is
        // the mask for the following block and is not replaced until much later.
        this.state.lane57 = this.state.lane58 | this.state.lane57;
        this.state.lane57 = this.state.lane59 ^ this.state.lane57;
        this.state.lane60 = this.state.lane57 ^ this.state.lane60;
        this.state.lane61 &= this.state.lane60;
        this.state.lane61 = this.state.lane62 ^ this.state.lane61;
        // This reads lane63's incoming value as the AND-NOT operand, so lane63 becomes (lane76 XOR
        // (lane60 AND-NOT old lane63)) AND-NOT lane64. lane65 and lane68 below follow the same
        // incoming-value pattern.
        this.state.lane63 = this.state.lane60 & ~this.state.lane63;
        this.state.lane63 = this.state.lane76 ^ this.state.lane63;
        this.state.lane63 &= ~this.state.lane64;
        this.state.lane65 = this.state.lane60 & ~this.state.lane65;
        this.state.lane65 = this.state.lane66 ^ this.state.lane65;
        // lane68's chain is lane61 XOR (lane64 OR (lane67 XOR (lane60 AND-NOT old lane68))), and
        // the result is XORed into lane69. That lane69 drives most of the next block.
        this.state.lane68 = this.state.lane60 & ~this.state.lane68;
        this.state.lane68 = this.state.lane67 ^ this.state.lane68;
        this.state.lane68 = this.state.lane64 | this.state.lane68;
        this.state.lane68 = this.state.lane61 ^ this.state.lane68;
        this.state.lane69 = this.state.lane68 ^ this.state.lane69;
        // lane6 has not yet been overwritten here, so the OR uses the value set near the start,
        // lane6 XOR (lane5 OR lane10) having gone into lane12 only, not lane6.
        this.state.lane68 = this.state.lane69 | this.state.lane6;
        this.state.lane68 = this.state.lane71 ^ this.state.lane68;
        this.state.lane68 = this.state.lane26 & ~this.state.lane68;
        // lane8 becomes lane2 XOR lane3 XOR lane5 XOR lane69. It must be read into lane11 before
        // the later assignment of lane87 AND-NOT lane25 overwrites it.
        this.state.lane8 ^= this.state.lane69;
        this.state.lane71 = this.state.lane69 & ~this.state.lane70;
        this.state.lane71 = this.state.lane11 ^ this.state.lane71;
        // With the next step lane61 becomes lane71 AND-NOT lane26, because x XOR (x AND y) equals
        // x AND NOT y; then lane80 masks out those bits.
        this.state.lane61 = this.state.lane71 & this.state.lane26;
        this.state.lane61 = this.state.lane71 ^ this.state.lane61;
        this.state.lane61 = this.state.lane80 & ~this.state.lane61;
        // lane13 still holds lane5 OR lane10 and lane9 holds lane7 AND-NOT lane5 from the start;
        // the result is lane26 AND (lane9 XOR (lane69 OR lane13)).
        this.state.lane13 = this.state.lane69 | this.state.lane13;
        this.state.lane13 = this.state.lane9 ^ this.state.lane13;
        this.state.lane13 = this.state.lane26 & this.state.lane13;
        // lane90 has not been assigned yet in this call, so the incoming lane90 enters here.
        this.state.lane12 &= ~this.state.lane69;
        this.state.lane12 = this.state.lane90 ^ this.state.lane12;
        this.state.lane12 = this.state.lane26 & ~this.state.lane12;
        // lane1 here is still lane6 XOR (lane5 OR lane3); it becomes lane70 XOR (lane69 AND-NOT
        // that), using lane70's incoming value, and is XORed into lane12.
        this.state.lane1 = this.state.lane69 & ~this.state.lane1;
        this.state.lane1 = this.state.lane70 ^ this.state.lane1;
        this.state.lane12 = this.state.lane1 ^ this.state.lane12;
        this.state.lane72 &= ~this.state.lane69;
        this.state.lane72 = this.state.lane5 ^ this.state.lane72;
        this.state.lane68 = this.state.lane72 ^ this.state.lane68;
        this.state.lane68 = this.state.lane80 & this.state.lane68;
        // lane11 (lane10 AND lane5) is cleared where lane69 is set, XORed with lane10, masked out
        // of lane26 and XORed with lane8. It is added to lane68, which then updates lane25.
        this.state.lane11 &= ~this.state.lane69;
        this.state.lane11 = this.state.lane10 ^ this.state.lane11;
        this.state.lane11 = this.state.lane26 & ~this.state.lane11;
        this.state.lane11 = this.state.lane8 ^ this.state.lane11;
        this.state.lane68 = this.state.lane11 ^ this.state.lane68;
        this.state.lane25 = this.state.lane68 ^ this.state.lane25;
        // lane68, lane11 and lane72 all get lane87 OR lane25 here, as starting points for separate
        // later chains. lane1 gets the same OR and the XOR with lane87 leaves lane25 AND-NOT
        // lane87.
        this.state.lane68 = this.state.lane87 | this.state.lane25;
        this.state.lane11 = this.state.lane87 | this.state.lane25;
        this.state.lane8 = this.state.lane87 & ~this.state.lane25;
        this.state.lane72 = this.state.lane87 | this.state.lane25;
        this.state.lane1 = this.state.lane25 | this.state.lane87;
        this.state.lane1 = this.state.lane87 ^ this.state.lane1;
        // lane6 becomes lane4 XOR (lane69 OR lane6), where lane4 still carries lane2 AND-NOT lane3
        // XORed into its incoming value.
        this.state.lane6 = this.state.lane69 | this.state.lane6;
        this.state.lane6 = this.state.lane4 ^ this.state.lane6;
        this.state.lane15 = this.state.lane69 | this.state.lane15;
        this.state.lane15 = this.state.lane70 ^ this.state.lane15;
        this.state.lane13 = this.state.lane15 ^ this.state.lane13;
        // lane15 takes lane88 AND-NOT lane69 only after its earlier value has gone into lane13;
        // lane70 is similarly updated from lane16 before lane16 is reused.
        this.state.lane15 = this.state.lane88 & ~this.state.lane69;
        this.state.lane70 &= ~this.state.lane69;
        this.state.lane70 = this.state.lane16 ^ this.state.lane70;
        // lane16 starts as lane69 OR lane89; lane4 and lane90 both take lane88 AND it, and lane16
        // then drops lane89 to become lane69 AND-NOT lane89. The XOR and AND-NOT with lane2 finish
        // lane4.
        this.state.lane16 = this.state.lane69 | this.state.lane89;
        this.state.lane4 = this.state.lane88 & this.state.lane16;
        this.state.lane90 = this.state.lane88 & this.state.lane16;
        this.state.lane16 &= ~this.state.lane89;
        this.state.lane4 = this.state.lane16 ^ this.state.lane4;
        this.state.lane4 = this.state.lane2 & ~this.state.lane4;
        this.state.lane16 = this.state.lane88 & ~this.state.lane69;
        this.state.lane71 = this.state.lane88 & this.state.lane69;
        // lane67 = lane89 AND-NOT lane69 is folded into lane90 and then lane73 before lane67
        // itself is rebuilt as lane89 XOR (lane88 AND lane67).
        this.state.lane67 = this.state.lane89 & ~this.state.lane69;
        this.state.lane90 = this.state.lane67 ^ this.state.lane90;
        this.state.lane73 = this.state.lane90 ^ this.state.lane73;
        this.state.lane73 = this.state.lane74 & this.state.lane73;
        this.state.lane67 = this.state.lane88 & this.state.lane67;
        this.state.lane67 = this.state.lane89 ^ this.state.lane67;
        // lane71 ends as lane67 XOR (lane2 AND-NOT ((lane88 AND lane69) XOR (lane69 AND lane89))).
        this.state.lane90 = this.state.lane69 & this.state.lane89;
        this.state.lane71 = this.state.lane90 ^ this.state.lane71;
        this.state.lane71 = this.state.lane2 & ~this.state.lane71;
        this.state.lane71 = this.state.lane67 ^ this.state.lane71;
        // lane77 has not been assigned yet in this call, so its incoming value enters lane66 here
        // before lane77 is reused as scratch.
        this.state.lane66 = this.state.lane88 & this.state.lane90;
        this.state.lane66 = this.state.lane2 & ~this.state.lane66;
        this.state.lane66 = this.state.lane77 ^ this.state.lane66;
        // lane66 must take lane73 OR lane78 before lane73 is narrowed to lane78 AND lane73;
        // reversing these two statements would change lane66.
        this.state.lane73 = this.state.lane66 ^ this.state.lane73;
        this.state.lane66 = this.state.lane73 | this.state.lane78;
        this.state.lane73 = this.state.lane78 & this.state.lane73;
        this.state.lane77 = this.state.lane88 & ~this.state.lane90;
        this.state.lane77 = this.state.lane2 & ~this.state.lane77;
        this.state.lane76 = this.state.lane88 & ~this.state.lane90;
        this.state.lane76 = this.state.lane69 ^ this.state.lane76;
        // lane79 enters with its incoming value: lane79 = lane74 AND-NOT (lane76 XOR old lane79).
        this.state.lane79 = this.state.lane76 ^ this.state.lane79;
        this.state.lane79 = this.state.lane74 & ~this.state.lane79;
        this.state.lane16 = this.state.lane90 ^ this.state.lane16;
        this.state.lane76 = this.state.lane2 & this.state.lane16;
        this.state.lane76 = this.state.lane67 ^ this.state.lane76;
        this.state.lane76 = this.state.lane74 & ~this.state.lane76;
        this.state.lane16 = this.state.lane2 & this.state.lane16;
        // Because lane90 is lane69 AND lane89 here, lane89 AND-NOT lane90 reduces to lane89
        // AND-NOT lane69, which is folded into lane15 and then lane16.
        this.state.lane90 = this.state.lane89 & ~this.state.lane90;
        this.state.lane15 = this.state.lane90 ^ this.state.lane15;
        this.state.lane16 = this.state.lane15 ^ this.state.lane16;
        this.state.lane16 = this.state.lane74 & ~this.state.lane16;
        this.state.lane16 = this.state.lane71 ^ this.state.lane16;
        // lane90 becomes lane69 XOR (lane88 AND-NOT (lane89 AND-NOT lane69)) and is XORed into
        // lane4 and, via lane77, into lane76.
        this.state.lane90 = this.state.lane88 & ~this.state.lane90;
        this.state.lane90 = this.state.lane69 ^ this.state.lane90;
        this.state.lane4 = this.state.lane90 ^ this.state.lane4;
        this.state.lane79 = this.state.lane4 ^ this.state.lane79;
        // lane4 is computed from lane79 before lane79 is narrowed to lane78 AND lane79; both then
        // XOR with lane16, and lane4 also takes lane60.
        this.state.lane4 = this.state.lane79 | this.state.lane78;
        this.state.lane4 = this.state.lane16 ^ this.state.lane4;
        this.state.lane4 ^= this.state.lane60;
        // lane72 still holds lane87 OR lane25, so this gives lane4 AND-NOT (lane87 OR lane25).
        this.state.lane72 = this.state.lane4 & ~this.state.lane72;
        this.state.lane79 = this.state.lane78 & this.state.lane79;
        this.state.lane79 = this.state.lane16 ^ this.state.lane79;
        // lane19 absorbs lane79 here; every later read of lane19 sees this new value, unlike the
        // reads near the start of the method.
        this.state.lane19 = this.state.lane79 ^ this.state.lane19;
        // lane1 holds lane25 AND-NOT lane87 at this point, so lane79 becomes lane25 AND-NOT lane87
        // AND-NOT lane19.
        this.state.lane79 = this.state.lane1 & ~this.state.lane19;
        this.state.lane77 = this.state.lane90 ^ this.state.lane77;
        this.state.lane76 = this.state.lane77 ^ this.state.lane76;
        this.state.lane73 = this.state.lane76 ^ this.state.lane73;
        this.state.lane92 = this.state.lane73 ^ this.state.lane92;
        this.state.lane66 = this.state.lane76 ^ this.state.lane66;
        this.state.lane93 = this.state.lane66 ^ this.state.lane93;
        // These two steps give lane81 OR lane93, since y XOR (x AND NOT y) equals x OR y. Example:
        // lane93 = 1100, lane81 = 1010 gives 0100, then 1110.
        this.state.lane66 = this.state.lane93 & ~this.state.lane81;
        this.state.lane66 = this.state.lane81 ^ this.state.lane66;
        this.state.lane76 = this.state.lane93 & this.state.lane81;
        // lane7 still holds lane3 XOR lane2, and lane17 and lane70 hold values from above. The
        // result goes through lane61 into lane97.
        this.state.lane7 = this.state.lane69 | this.state.lane7;
        this.state.lane7 = this.state.lane17 ^ this.state.lane7;
        this.state.lane7 = this.state.lane26 & ~this.state.lane7;
        this.state.lane7 = this.state.lane70 ^ this.state.lane7;
        this.state.lane61 = this.state.lane7 ^ this.state.lane61;
        this.state.lane97 = this.state.lane61 ^ this.state.lane97;
        // lane98 uses its incoming value in the innermost OR with lane69; the chain ends in
        // lane102. lane98 is then reused as lane102 AND lane103.
        this.state.lane98 = this.state.lane69 | this.state.lane98;
        this.state.lane98 = this.state.lane9 ^ this.state.lane98;
        this.state.lane98 = this.state.lane26 & ~this.state.lane98;
        this.state.lane98 = this.state.lane14 ^ this.state.lane98;
        this.state.lane98 = this.state.lane80 & ~this.state.lane98;
        this.state.lane98 = this.state.lane13 ^ this.state.lane98;
        this.state.lane102 = this.state.lane98 ^ this.state.lane102;
        this.state.lane98 = this.state.lane102 & this.state.lane103;
        // Since lane98 is lane102 AND lane103, lane13 becomes lane103 AND-NOT lane102. lane73
        // later reaches lane102 AND-NOT lane103 through (lane103 OR lane102) AND-NOT lane103, the
        // same value lane14 gets.
        this.state.lane13 = this.state.lane103 & ~this.state.lane98;
        this.state.lane14 = this.state.lane102 & ~this.state.lane103;
        this.state.lane9 = this.state.lane14 & ~this.state.lane55;
        this.state.lane61 = this.state.lane103 & ~this.state.lane102;
        this.state.lane7 = this.state.lane55 & this.state.lane61;
        this.state.lane70 = this.state.lane102 ^ this.state.lane103;
        this.state.lane17 = this.state.lane103 | this.state.lane102;
        this.state.lane73 = this.state.lane17 & ~this.state.lane103;
        // lane104 has not been assigned yet in this call, so its incoming value enters lane10's
        // chain, whose result is XORed into lane106.
        this.state.lane10 = this.state.lane69 | this.state.lane10;
        this.state.lane10 = this.state.lane104 ^ this.state.lane10;
        this.state.lane10 &= this.state.lane26;
        this.state.lane10 = this.state.lane6 ^ this.state.lane10;
        this.state.lane10 &= this.state.lane80;
        this.state.lane10 = this.state.lane12 ^ this.state.lane10;
        this.state.lane106 = this.state.lane10 ^ this.state.lane106;
        // lane107 and lane108 enter with incoming values: lane107 = lane64 OR (lane108 XOR (lane60
        // AND-NOT old lane107)).
        this.state.lane107 = this.state.lane60 & ~this.state.lane107;
        this.state.lane107 = this.state.lane108 ^ this.state.lane107;
        this.state.lane107 = this.state.lane64 | this.state.lane107;
        // lane109 uses its own and lane110's incoming values; the result moves into lane63 and
        // then lane111.
        this.state.lane109 = this.state.lane60 & this.state.lane109;
        this.state.lane109 = this.state.lane110 ^ this.state.lane109;
        this.state.lane63 = this.state.lane109 ^ this.state.lane63;
        this.state.lane111 = this.state.lane63 ^ this.state.lane111;
        // lane63 becomes lane111 XOR lane112. lane115 takes the incoming lane114 XOR (lane63 AND
        // lane113) before lane114 is reused.
        this.state.lane63 = this.state.lane111 ^ this.state.lane112;
        this.state.lane109 = this.state.lane63 & this.state.lane113;
        this.state.lane109 = this.state.lane114 ^ this.state.lane109;
        this.state.lane115 = this.state.lane109 ^ this.state.lane115;
        this.state.lane109 = this.state.lane111 & ~this.state.lane80;
        // lane114 is lane80 OR lane111, because lane109 is lane111 AND-NOT lane80. It is then
        // cleared where lane112 is set.
        this.state.lane114 = this.state.lane80 | this.state.lane109;
        this.state.lane114 &= ~this.state.lane112;
        // These steps give lane109 AND lane112 AND lane113, using x XOR (x AND NOT y) equals x AND
        // y.
        this.state.lane110 = this.state.lane109 & ~this.state.lane112;
        this.state.lane110 = this.state.lane109 ^ this.state.lane110;
        this.state.lane110 &= this.state.lane113;
        this.state.lane108 = this.state.lane109 ^ this.state.lane112;
        this.state.lane108 = this.state.lane113 & this.state.lane108;
        // lane109 grows to lane112 OR (lane111 AND-NOT lane80) and is read again when lane126 is
        // XORed into it.
        this.state.lane109 = this.state.lane112 | this.state.lane109;
        this.state.lane10 = this.state.lane111 ^ this.state.lane80;
        this.state.lane117 = this.state.lane10 ^ this.state.lane117;
        // The same lane111 AND-NOT lane112 is computed twice, once for lane118 and once for
        // lane12, because lane12 is reused as scratch between them.
        this.state.lane12 = this.state.lane111 & ~this.state.lane112;
        this.state.lane118 = this.state.lane12 ^ this.state.lane118;
        this.state.lane118 &= ~this.state.lane119;
        this.state.lane12 = this.state.lane111 & ~this.state.lane112;
        this.state.lane12 = this.state.lane10 ^ this.state.lane12;
        this.state.lane12 &= this.state.lane113;
        this.state.lane12 = this.state.lane114 ^ this.state.lane12;
        this.state.lane12 = this.state.lane119 | this.state.lane12;
        // lane114 is rebuilt as lane111 OR lane80 so the lane120 term can use its complement. It
        // then becomes lane111 XOR (lane112 OR lane114), which reduces to (lane112 OR lane80)
        // AND-NOT lane111.
        this.state.lane114 = this.state.lane111 | this.state.lane80;
        this.state.lane6 = this.state.lane113 & ~this.state.lane114;
        this.state.lane6 = this.state.lane63 ^ this.state.lane6;
        this.state.lane120 = this.state.lane6 ^ this.state.lane120;
        this.state.lane114 = this.state.lane112 | this.state.lane114;
        this.state.lane114 = this.state.lane111 ^ this.state.lane114;
        // lane6 = lane80 AND-NOT lane111 and then lane63 = lane80 AND-NOT lane6 = lane80 AND
        // lane111. The chain continues to lane121.
        this.state.lane6 = this.state.lane80 & ~this.state.lane111;
        this.state.lane63 = this.state.lane80 & ~this.state.lane6;
        this.state.lane63 = this.state.lane112 | this.state.lane63;
        this.state.lane63 = this.state.lane6 ^ this.state.lane63;
        this.state.lane63 = this.state.lane113 & this.state.lane63;
        this.state.lane63 = this.state.lane10 ^ this.state.lane63;
        this.state.lane121 = this.state.lane63 ^ this.state.lane121;
        // lane84 enters with its incoming value, is XORed with lane6 and masked by lane119,
        // lane110 and lane26, and ends up in lane122.
        this.state.lane84 = this.state.lane6 ^ this.state.lane84;
        this.state.lane84 &= ~this.state.lane119;
        this.state.lane84 = this.state.lane110 ^ this.state.lane84;
        this.state.lane84 = this.state.lane26 & ~this.state.lane84;
        this.state.lane84 = this.state.lane120 ^ this.state.lane84;
        this.state.lane122 = this.state.lane84 ^ this.state.lane122;
        // From lane122 and lane106: lane84 = lane122 AND-NOT lane106, lane120 = lane122 AND
        // lane106, the same bits lane63 receives. lane77 OR lane122 equals lane106 OR lane122, the
        // value lane104 also holds.
        this.state.lane84 = this.state.lane122 & ~this.state.lane106;
        this.state.lane120 = this.state.lane122 & ~this.state.lane84;
        this.state.lane110 = this.state.lane81 | this.state.lane122;
        this.state.lane63 = this.state.lane122 & this.state.lane106;
        this.state.lane10 = this.state.lane63 & this.state.lane81;
        this.state.lane104 = this.state.lane106 | this.state.lane122;
        this.state.lane77 = this.state.lane106 & ~this.state.lane122;
        this.state.lane90 = this.state.lane77 | this.state.lane122;
        this.state.lane16 = this.state.lane106 ^ this.state.lane122;
        this.state.lane71 = this.state.lane81 | this.state.lane16;
        // lane6 here is still lane80 AND-NOT lane111, so the OR gives lane112 OR that. The chain
        // reaches lane23, which was read near the start as a mask and now changes.
        this.state.lane6 = this.state.lane112 | this.state.lane6;
        this.state.lane108 = this.state.lane6 ^ this.state.lane108;
        this.state.lane126 = this.state.lane108 ^ this.state.lane126;
        this.state.lane126 = this.state.lane26 & this.state.lane126;
        this.state.lane126 = this.state.lane121 ^ this.state.lane126;
        this.state.lane23 = this.state.lane126 ^ this.state.lane23;
        // lane126 = lane111 AND lane80 is XORed into lane109, which holds lane112 OR (lane111
        // AND-NOT lane80); lane127's incoming value enters by the XOR two steps later.
        this.state.lane126 = this.state.lane111 & this.state.lane80;
        this.state.lane109 = this.state.lane126 ^ this.state.lane109;
        this.state.lane109 = this.state.lane113 | this.state.lane109;
        this.state.lane109 = this.state.lane127 ^ this.state.lane109;
        this.state.lane128 = this.state.lane109 ^ this.state.lane128;
        this.state.lane128 &= this.state.lane26;
        this.state.lane128 = this.state.lane115 ^ this.state.lane128;
        this.state.lane129 = this.state.lane128 ^ this.state.lane129;
        // lane128 becomes lane55 AND-NOT (lane129 OR lane56). lane121 and lane127 both end as
        // lane56 AND-NOT lane129 AND-NOT lane55.
        this.state.lane128 = this.state.lane129 | this.state.lane56;
        this.state.lane128 = this.state.lane55 & ~this.state.lane128;
        this.state.lane115 = this.state.lane129 | this.state.lane55;
        this.state.lane109 = this.state.lane129 | this.state.lane56;
        this.state.lane127 = this.state.lane56 & ~this.state.lane129;
        this.state.lane121 = this.state.lane127 & ~this.state.lane55;
        this.state.lane127 &= ~this.state.lane55;
        this.state.lane108 = this.state.lane56 & ~this.state.lane129;
        // Clearing lane112 makes lane126 = lane111 AND lane80 AND-NOT lane112. The AND with
        // lane113 then feeds lane118 and the AND-NOT feeds lane12.
        this.state.lane126 &= ~this.state.lane112;
        this.state.lane6 = this.state.lane126 & this.state.lane113;
        this.state.lane6 = this.state.lane117 ^ this.state.lane6;
        this.state.lane118 = this.state.lane6 ^ this.state.lane118;
        this.state.lane118 = this.state.lane26 & ~this.state.lane118;
        this.state.lane126 = this.state.lane113 & ~this.state.lane126;
        this.state.lane126 = this.state.lane114 ^ this.state.lane126;
        this.state.lane12 = this.state.lane126 ^ this.state.lane12;
        this.state.lane118 = this.state.lane12 ^ this.state.lane118;
        this.state.lane131 = this.state.lane118 ^ this.state.lane131;
        // lane118 is reused as lane131 AND-NOT lane81 once lane131 has absorbed the old lane118.
        this.state.lane118 = this.state.lane131 & ~this.state.lane81;
        // lane132 and lane133 enter with incoming values: lane134 gains lane107 XOR lane133 XOR
        // (lane60 AND-NOT old lane132). Much of the next block masks with lane134.
        this.state.lane132 = this.state.lane60 & ~this.state.lane132;
        this.state.lane132 = this.state.lane133 ^ this.state.lane132;
        this.state.lane107 = this.state.lane132 ^ this.state.lane107;
        this.state.lane134 = this.state.lane107 ^ this.state.lane134;
        this.state.lane107 = this.state.lane41 & ~this.state.lane134;
        this.state.lane107 = this.state.lane135 ^ this.state.lane107;
        this.state.lane107 &= ~this.state.lane54;
        this.state.lane136 = this.state.lane134 | this.state.lane136;
        this.state.lane136 = this.state.lane137 ^ this.state.lane136;
        this.state.lane136 ^= this.state.lane54;
        this.state.lane132 = this.state.lane138 & ~this.state.lane134;
        this.state.lane132 = this.state.lane139 ^ this.state.lane132;
        this.state.lane133 = this.state.lane134 | this.state.lane137;
        this.state.lane133 = this.state.lane41 ^ this.state.lane133;
        this.state.lane140 = this.state.lane133 ^ this.state.lane140;
        this.state.lane133 = this.state.lane142 & ~this.state.lane134;
        this.state.lane133 = this.state.lane138 ^ this.state.lane133;
        this.state.lane133 &= this.state.lane54;
        // lane12 and lane126 both take lane134 OR lane142. lane126 is read in lane114's chain
        // before it is replaced by lane54 OR (lane41 AND-NOT lane134).
        this.state.lane12 = this.state.lane134 | this.state.lane142;
        this.state.lane12 = this.state.lane137 ^ this.state.lane12;
        this.state.lane12 = this.state.lane54 | this.state.lane12;
        this.state.lane126 = this.state.lane134 | this.state.lane142;
        this.state.lane114 = this.state.lane139 ^ this.state.lane134;
        this.state.lane114 = this.state.lane54 & ~this.state.lane114;
        this.state.lane114 = this.state.lane126 ^ this.state.lane114;
        this.state.lane114 = this.state.lane38 | this.state.lane114;
        this.state.lane126 = this.state.lane41 & ~this.state.lane134;
        this.state.lane126 = this.state.lane54 | this.state.lane126;
        // x XOR (x AND NOT y) equals x AND y, so lane6 becomes lane135 AND lane134; it feeds
        // lane143, lane107, lane133 and lane144.
        this.state.lane6 = this.state.lane135 & ~this.state.lane134;
        this.state.lane6 = this.state.lane135 ^ this.state.lane6;
        this.state.lane143 = this.state.lane6 ^ this.state.lane143;
        this.state.lane143 = this.state.lane38 | this.state.lane143;
        this.state.lane107 = this.state.lane6 ^ this.state.lane107;
        this.state.lane107 = this.state.lane38 | this.state.lane107;
        this.state.lane133 = this.state.lane6 ^ this.state.lane133;
        this.state.lane133 &= ~this.state.lane38;
        this.state.lane133 = this.state.lane134 ^ this.state.lane133;
        this.state.lane133 = this.state.lane75 & ~this.state.lane133;
        this.state.lane144 = this.state.lane6 ^ this.state.lane144;
        this.state.lane6 = this.state.lane54 | this.state.lane134;
        this.state.lane114 = this.state.lane6 ^ this.state.lane114;
        this.state.lane114 = this.state.lane75 & ~this.state.lane114;
        // lane6 is rebuilt as lane38 OR (lane142 XOR (lane54 AND (lane142 XOR (lane139 AND-NOT
        // lane134)))) and reaches lane148 through lane114.
        this.state.lane6 = this.state.lane139 & ~this.state.lane134;
        this.state.lane6 = this.state.lane142 ^ this.state.lane6;
        this.state.lane6 &= this.state.lane54;
        this.state.lane6 = this.state.lane142 ^ this.state.lane6;
        this.state.lane6 = this.state.lane38 | this.state.lane6;
        this.state.lane117 = this.state.lane134 | this.state.lane137;
        // lane135 is changed only after its earlier value was read for lane107 and lane6; it
        // becomes lane138 XOR (lane135 AND-NOT lane134).
        this.state.lane135 &= ~this.state.lane134;
        this.state.lane135 = this.state.lane138 ^ this.state.lane135;
        this.state.lane146 = this.state.lane135 ^ this.state.lane146;
        this.state.lane146 &= ~this.state.lane38;
        this.state.lane146 = this.state.lane136 ^ this.state.lane146;
        this.state.lane136 = this.state.lane147 & ~this.state.lane134;
        this.state.lane136 = this.state.lane41 ^ this.state.lane136;
        this.state.lane136 &= this.state.lane54;
        this.state.lane136 = this.state.lane117 ^ this.state.lane136;
        this.state.lane143 = this.state.lane136 ^ this.state.lane143;
        // lane139 is read for lane132 and lane114 before this rewrite to lane137 XOR (lane139
        // AND-NOT lane134); lane137 then uses the new lane139.
        this.state.lane139 &= ~this.state.lane134;
        this.state.lane139 = this.state.lane137 ^ this.state.lane139;
        this.state.lane137 = this.state.lane54 & ~this.state.lane139;
        this.state.lane137 = this.state.lane132 ^ this.state.lane137;
        this.state.lane6 = this.state.lane137 ^ this.state.lane6;
        this.state.lane114 = this.state.lane6 ^ this.state.lane114;
        this.state.lane148 = this.state.lane114 ^ this.state.lane148;
        this.state.lane126 = this.state.lane139 ^ this.state.lane126;
        this.state.lane107 = this.state.lane126 ^ this.state.lane107;
        this.state.lane133 = this.state.lane107 ^ this.state.lane133;
        this.state.lane149 = this.state.lane133 ^ this.state.lane149;
        // lane150's chain starts from its incoming value and ends in lane153. lane153 then drives
        // the next block together with lane122.
        this.state.lane150 = this.state.lane134 | this.state.lane150;
        this.state.lane150 = this.state.lane147 ^ this.state.lane150;
        this.state.lane12 = this.state.lane150 ^ this.state.lane12;
        this.state.lane12 &= ~this.state.lane38;
        this.state.lane12 = this.state.lane144 ^ this.state.lane12;
        this.state.lane12 = this.state.lane75 & ~this.state.lane12;
        this.state.lane12 = this.state.lane143 ^ this.state.lane12;
        this.state.lane153 = this.state.lane12 ^ this.state.lane153;
        // lane68 still holds lane87 OR lane25, so this gives (lane87 OR lane25) XOR (lane25 OR
        // lane153). lane72 takes it and is masked out of lane122.
        this.state.lane12 = this.state.lane25 | this.state.lane153;
        this.state.lane68 = this.state.lane12 ^ this.state.lane68;
        this.state.lane72 = this.state.lane68 ^ this.state.lane72;
        this.state.lane72 = this.state.lane122 & ~this.state.lane72;
        // lane12 becomes lane4 OR lane87 OR lane25 OR lane153.
        this.state.lane12 = this.state.lane87 | this.state.lane12;
        this.state.lane12 = this.state.lane4 | this.state.lane12;
        // lane90 still holds lane106 OR lane122 here, so the result is lane122 XOR (lane153 AND
        // (lane106 OR lane122)).
        this.state.lane90 = this.state.lane153 & this.state.lane90;
        this.state.lane90 = this.state.lane122 ^ this.state.lane90;
        this.state.lane143 = this.state.lane87 | this.state.lane153;
        this.state.lane144 = this.state.lane153 & this.state.lane77;
        this.state.lane147 = this.state.lane25 ^ this.state.lane153;
        this.state.lane133 = this.state.lane4 | this.state.lane147;
        this.state.lane107 = this.state.lane147 & ~this.state.lane87;
        this.state.lane107 = this.state.lane25 ^ this.state.lane107;
        this.state.lane126 = this.state.lane147 ^ this.state.lane87;
        this.state.lane139 = this.state.lane147 & ~this.state.lane87;
        this.state.lane114 = this.state.lane153 & this.state.lane122;
        this.state.lane114 = this.state.lane81 | this.state.lane114;
        this.state.lane114 = this.state.lane90 ^ this.state.lane114;
        // lane6 becomes lane25 AND-NOT lane153 AND-NOT lane87 AND-NOT lane4 and then absorbs
        // (lane25 OR lane153) XOR lane87, so lane137 must be computed before it.
        this.state.lane90 = this.state.lane25 & ~this.state.lane153;
        this.state.lane6 = this.state.lane90 & ~this.state.lane87;
        this.state.lane6 &= ~this.state.lane4;
        this.state.lane12 = this.state.lane90 ^ this.state.lane12;
        this.state.lane12 = this.state.lane122 & ~this.state.lane12;
        this.state.lane137 = this.state.lane90 | this.state.lane153;
        this.state.lane132 = this.state.lane137 ^ this.state.lane87;
        this.state.lane6 = this.state.lane132 ^ this.state.lane6;
        this.state.lane90 &= ~this.state.lane4;
        this.state.lane90 = this.state.lane68 ^ this.state.lane90;
        this.state.lane90 = this.state.lane122 & this.state.lane90;
        this.state.lane90 = this.state.lane6 ^ this.state.lane90;
        // lane6 = lane153 AND lane25; lane132 then becomes lane6 AND lane87 through x XOR (x AND
        // NOT y) equals x AND y.
        this.state.lane6 = this.state.lane153 & this.state.lane25;
        this.state.lane68 = this.state.lane6 & ~this.state.lane4;
        this.state.lane68 = this.state.lane107 ^ this.state.lane68;
        this.state.lane68 = this.state.lane122 & ~this.state.lane68;
        this.state.lane132 = this.state.lane6 & ~this.state.lane87;
        this.state.lane132 = this.state.lane6 ^ this.state.lane132;
        this.state.lane133 = this.state.lane132 ^ this.state.lane133;
        this.state.lane133 = this.state.lane122 & ~this.state.lane133;
        this.state.lane132 &= ~this.state.lane4;
        this.state.lane132 = this.state.lane143 ^ this.state.lane132;
        this.state.lane68 = this.state.lane132 ^ this.state.lane68;
        this.state.lane6 = this.state.lane4 | this.state.lane6;
        this.state.lane6 = this.state.lane126 ^ this.state.lane6;
        this.state.lane12 = this.state.lane6 ^ this.state.lane12;
        // lane16 holds lane106 XOR lane122, and lane63 holds lane122 AND lane106; both are read
        // before being changed again.
        this.state.lane6 = this.state.lane16 ^ this.state.lane153;
        this.state.lane126 = this.state.lane153 & ~this.state.lane77;
        this.state.lane126 = this.state.lane63 ^ this.state.lane126;
        this.state.lane132 = this.state.lane153 & this.state.lane63;
        this.state.lane71 = this.state.lane132 ^ this.state.lane71;
        this.state.lane132 = this.state.lane153 & ~this.state.lane87;
        // lane11 still holds lane87 OR lane25, so it becomes lane153 XOR (lane87 OR lane25).
        this.state.lane11 = this.state.lane153 ^ this.state.lane11;
        this.state.lane143 = this.state.lane4 & ~this.state.lane11;
        this.state.lane143 = this.state.lane107 ^ this.state.lane143;
        this.state.lane133 = this.state.lane143 ^ this.state.lane133;
        // y XOR (x AND NOT y) equals x OR y, so lane143 becomes lane16 OR lane153.
        this.state.lane143 = this.state.lane153 & ~this.state.lane16;
        this.state.lane143 = this.state.lane16 ^ this.state.lane143;
        this.state.lane104 = this.state.lane153 & ~this.state.lane104;
        this.state.lane104 = this.state.lane77 ^ this.state.lane104;
        // lane107 = lane153 AND-NOT lane25 makes lane136 = lane153 AND lane25. lane136 then
        // updates lane117, lane139 and lane132 before becoming lane107 AND lane87.
        this.state.lane107 = this.state.lane153 & ~this.state.lane25;
        this.state.lane136 = this.state.lane153 & ~this.state.lane107;
        this.state.lane117 = this.state.lane87 | this.state.lane136;
        this.state.lane117 = this.state.lane147 ^ this.state.lane117;
        this.state.lane117 &= ~this.state.lane4;
        this.state.lane117 = this.state.lane11 ^ this.state.lane117;
        this.state.lane72 = this.state.lane117 ^ this.state.lane72;
        this.state.lane139 = this.state.lane136 ^ this.state.lane139;
        this.state.lane132 = this.state.lane136 ^ this.state.lane132;
        this.state.lane136 = this.state.lane107 & ~this.state.lane87;
        this.state.lane136 = this.state.lane107 ^ this.state.lane136;
        this.state.lane117 = this.state.lane122 & ~this.state.lane136;
        // lane11 becomes lane87 AND-NOT lane107, since x XOR (y OR x) equals y AND NOT x.
        this.state.lane11 = this.state.lane87 | this.state.lane107;
        this.state.lane11 = this.state.lane107 ^ this.state.lane11;
        this.state.lane11 = this.state.lane4 & ~this.state.lane11;
        this.state.lane11 = this.state.lane147 ^ this.state.lane11;
        this.state.lane117 = this.state.lane11 ^ this.state.lane117;
        this.state.lane11 = this.state.lane4 | this.state.lane107;
        this.state.lane11 = this.state.lane132 ^ this.state.lane11;
        this.state.lane11 = this.state.lane122 & this.state.lane11;
        this.state.lane11 = this.state.lane136 ^ this.state.lane11;
        // lane107 is read for lane11 above before it becomes lane122 XOR lane139 XOR (lane4 OR
        // (lane137 XOR (lane87 OR lane107))).
        this.state.lane107 = this.state.lane87 | this.state.lane107;
        this.state.lane107 = this.state.lane137 ^ this.state.lane107;
        this.state.lane107 = this.state.lane4 | this.state.lane107;
        this.state.lane107 = this.state.lane139 ^ this.state.lane107;
        this.state.lane107 ^= this.state.lane122;
        // lane84 and lane120 still hold lane122 AND-NOT lane106 and lane122 AND lane106. lane81 OR
        // lane139 is used twice, first into lane137 and then into lane139 itself.
        this.state.lane139 = this.state.lane153 & ~this.state.lane84;
        this.state.lane139 = this.state.lane120 ^ this.state.lane139;
        this.state.lane137 = this.state.lane81 | this.state.lane139;
        this.state.lane137 = this.state.lane104 ^ this.state.lane137;
        this.state.lane139 = this.state.lane81 | this.state.lane139;
        this.state.lane139 = this.state.lane84 ^ this.state.lane139;
        this.state.lane104 = this.state.lane153 & ~this.state.lane122;
        this.state.lane104 = this.state.lane77 ^ this.state.lane104;
        this.state.lane104 = this.state.lane81 | this.state.lane104;
        this.state.lane104 = this.state.lane126 ^ this.state.lane104;
        this.state.lane120 = this.state.lane153 & ~this.state.lane120;
        this.state.lane120 = this.state.lane16 ^ this.state.lane120;
        this.state.lane120 = this.state.lane81 | this.state.lane120;
        this.state.lane120 = this.state.lane144 ^ this.state.lane120;
        // lane144 becomes lane122 OR lane153. lane16 is taken from it before lane144 is OR-ed with
        // lane81.
        this.state.lane144 = this.state.lane153 & ~this.state.lane122;
        this.state.lane144 = this.state.lane122 ^ this.state.lane144;
        this.state.lane16 = this.state.lane144 & ~this.state.lane81;
        this.state.lane16 = this.state.lane153 ^ this.state.lane16;
        this.state.lane144 = this.state.lane81 | this.state.lane144;
        this.state.lane84 = this.state.lane153 & this.state.lane84;
        this.state.lane84 = this.state.lane122 ^ this.state.lane84;
        this.state.lane144 = this.state.lane84 ^ this.state.lane144;
        this.state.lane126 = this.state.lane81 | this.state.lane84;
        this.state.lane126 = this.state.lane6 ^ this.state.lane126;
        this.state.lane77 = this.state.lane153 & ~this.state.lane122;
        this.state.lane77 = this.state.lane81 | this.state.lane77;
        this.state.lane77 = this.state.lane143 ^ this.state.lane77;
        this.state.lane63 = this.state.lane153 & this.state.lane63;
        this.state.lane63 = this.state.lane106 ^ this.state.lane63;
        this.state.lane63 = this.state.lane81 & this.state.lane63;
        this.state.lane63 = this.state.lane6 ^ this.state.lane63;
        // lane157 enters with its incoming value. The chain, masked by lane38 and lane75, ends in
        // lane158, which drives the next block with lane56, lane129 and lane55.
        this.state.lane157 = this.state.lane150 ^ this.state.lane157;
        this.state.lane157 = this.state.lane38 | this.state.lane157;
        this.state.lane157 = this.state.lane140 ^ this.state.lane157;
        this.state.lane157 &= this.state.lane75;
        this.state.lane157 = this.state.lane146 ^ this.state.lane157;
        this.state.lane158 = this.state.lane157 ^ this.state.lane158;
        this.state.lane157 = this.state.lane158 & ~this.state.lane56;
        this.state.lane146 = this.state.lane56 & ~this.state.lane158;
        // These steps give lane146 AND lane129, then clear lane55, so lane140 is lane56 AND-NOT
        // lane158 AND lane129 AND-NOT lane55.
        this.state.lane140 = this.state.lane146 & ~this.state.lane129;
        this.state.lane140 = this.state.lane146 ^ this.state.lane140;
        this.state.lane140 &= ~this.state.lane55;
        this.state.lane146 &= ~this.state.lane129;
        this.state.lane146 = this.state.lane157 ^ this.state.lane146;
        // lane150 and lane146 both end as lane146 AND-NOT lane55; lane146 alone then takes
        // lane109.
        this.state.lane150 = this.state.lane146 & ~this.state.lane55;
        this.state.lane146 &= ~this.state.lane55;
        this.state.lane6 = this.state.lane158 ^ this.state.lane56;
        this.state.lane143 = this.state.lane6 & ~this.state.lane129;
        // lane136 = lane158 AND lane56 gives lane132 = lane56 AND-NOT lane158. lane115, lane147
        // and lane109 hold OR values from the earlier lane129 block.
        this.state.lane136 = this.state.lane158 & this.state.lane56;
        this.state.lane132 = this.state.lane56 & ~this.state.lane136;
        this.state.lane115 = this.state.lane132 ^ this.state.lane115;
        this.state.lane147 = this.state.lane129 | this.state.lane132;
        this.state.lane147 = this.state.lane157 ^ this.state.lane147;
        this.state.lane147 ^= this.state.lane55;
        this.state.lane109 = this.state.lane132 ^ this.state.lane109;
        this.state.lane135 = this.state.lane109 & ~this.state.lane55;
        this.state.lane146 = this.state.lane109 ^ this.state.lane146;
        this.state.lane108 = this.state.lane136 ^ this.state.lane108;
        this.state.lane121 = this.state.lane108 ^ this.state.lane121;
        this.state.lane138 = this.state.lane136 & ~this.state.lane129;
        this.state.lane138 &= ~this.state.lane55;
        this.state.lane138 = this.state.lane132 ^ this.state.lane138;
        this.state.lane132 = this.state.lane129 | this.state.lane136;
        // lane15 = lane56 OR lane158. lane62 becomes lane55 XOR (lane129 AND-NOT lane15), since x
        // XOR (y OR x) equals y AND NOT x.
        this.state.lane15 = this.state.lane56 | this.state.lane158;
        this.state.lane67 = this.state.lane15 & ~this.state.lane129;
        this.state.lane62 = this.state.lane129 | this.state.lane15;
        this.state.lane62 = this.state.lane15 ^ this.state.lane62;
        this.state.lane62 ^= this.state.lane55;
        // lane20 still holds lane56 OR lane55, so the XOR adds lane157 XOR (lane129 OR lane15) to
        // that old value.
        this.state.lane57 = this.state.lane129 | this.state.lane15;
        this.state.lane57 = this.state.lane157 ^ this.state.lane57;
        this.state.lane20 = this.state.lane57 ^ this.state.lane20;
        this.state.lane57 = this.state.lane15 & ~this.state.lane129;
        this.state.lane57 = this.state.lane136 ^ this.state.lane57;
        this.state.lane57 &= ~this.state.lane55;
        // (lane56 OR lane158) AND-NOT lane56 equals lane158 AND-NOT lane56, the same bits lane157
        // already held, so this recomputation leaves lane157 unchanged.
        this.state.lane157 = this.state.lane15 & ~this.state.lane56;
        this.state.lane150 = this.state.lane157 ^ this.state.lane150;
        this.state.lane143 = this.state.lane157 ^ this.state.lane143;
        this.state.lane127 = this.state.lane143 ^ this.state.lane127;
        this.state.lane143 = this.state.lane55 & ~this.state.lane143;
        this.state.lane143 = this.state.lane109 ^ this.state.lane143;
        this.state.lane109 = this.state.lane129 | this.state.lane157;
        this.state.lane109 = this.state.lane136 ^ this.state.lane109;
        this.state.lane135 = this.state.lane109 ^ this.state.lane135;
        this.state.lane67 = this.state.lane157 ^ this.state.lane67;
        this.state.lane67 = this.state.lane55 | this.state.lane67;
        this.state.lane67 = this.state.lane108 ^ this.state.lane67;
        this.state.lane15 = this.state.lane129 | this.state.lane15;
        this.state.lane15 = this.state.lane6 ^ this.state.lane15;
        this.state.lane57 = this.state.lane15 ^ this.state.lane57;
        // lane161 and lane85 have not been assigned yet in this call, so their incoming values
        // enter here, along with lane60 from the earlier lane57 step.
        this.state.lane60 = this.state.lane161 & this.state.lane60;
        this.state.lane60 = this.state.lane85 ^ this.state.lane60;
        // lane64 is first assigned here, again from its incoming value; the result goes into
        // lane162, which then drives most of the following block.
        this.state.lane64 = this.state.lane60 | this.state.lane64;
        this.state.lane64 = this.state.lane65 ^ this.state.lane64;
        this.state.lane162 = this.state.lane64 ^ this.state.lane162;
        // lane64 = lane31 AND lane162 makes lane65 = lane31 AND-NOT lane162. lane65 then becomes
        // lane32 AND (lane30 OR that).
        this.state.lane64 = this.state.lane31 & this.state.lane162;
        this.state.lane65 = this.state.lane31 & ~this.state.lane64;
        this.state.lane65 = this.state.lane30 | this.state.lane65;
        this.state.lane65 = this.state.lane32 & this.state.lane65;
        // lane28 still holds lane30 OR lane31 from the start. lane27 becomes lane163 OR (lane27
        // XOR (lane32 AND-NOT (lane64 XOR lane28))).
        this.state.lane28 = this.state.lane64 ^ this.state.lane28;
        this.state.lane28 = this.state.lane32 & ~this.state.lane28;
        this.state.lane27 = this.state.lane28 ^ this.state.lane27;
        this.state.lane27 = this.state.lane163 | this.state.lane27;
        // x XOR (x AND NOT y) equals x AND y, so lane28 becomes lane64 AND lane30. lane64 takes
        // lane32 AND it before lane28 is narrowed to lane32 AND-NOT it.
        this.state.lane28 = this.state.lane64 & ~this.state.lane30;
        this.state.lane28 = this.state.lane64 ^ this.state.lane28;
        this.state.lane64 = this.state.lane32 & this.state.lane28;
        this.state.lane28 = this.state.lane32 & ~this.state.lane28;
        this.state.lane60 = this.state.lane162 ^ this.state.lane31;
        // lane85 and lane161 both take lane30 OR lane60. lane161 then reduces to lane30 AND-NOT
        // lane60 before the AND-NOT with lane32.
        this.state.lane85 = this.state.lane30 | this.state.lane60;
        this.state.lane161 = this.state.lane30 | this.state.lane60;
        this.state.lane161 = this.state.lane60 ^ this.state.lane161;
        this.state.lane161 = this.state.lane32 & ~this.state.lane161;
        // lane15 becomes lane60 AND lane30 and is XORed into both lane64 and lane65.
        this.state.lane15 = this.state.lane60 & ~this.state.lane30;
        this.state.lane15 = this.state.lane60 ^ this.state.lane15;
        this.state.lane64 = this.state.lane15 ^ this.state.lane64;
        this.state.lane65 = this.state.lane15 ^ this.state.lane65;
        this.state.lane29 = this.state.lane60 ^ this.state.lane29;
        this.state.lane161 = this.state.lane29 ^ this.state.lane161;
        this.state.lane161 = this.state.lane33 | this.state.lane161;
        this.state.lane161 = this.state.lane65 ^ this.state.lane161;
        this.state.lane161 = this.state.lane163 | this.state.lane161;
        // lane65 must read lane29 before lane29 is cleared where lane32 is set.
        this.state.lane65 = this.state.lane32 & this.state.lane29;
        this.state.lane29 &= ~this.state.lane32;
        this.state.lane60 = this.state.lane30 | this.state.lane60;
        this.state.lane60 = this.state.lane162 ^ this.state.lane60;
        this.state.lane15 = this.state.lane162 & ~this.state.lane31;
        this.state.lane15 ^= this.state.lane30;
        this.state.lane29 = this.state.lane15 ^ this.state.lane29;
        this.state.lane6 = this.state.lane30 | this.state.lane162;
        this.state.lane6 = this.state.lane32 & ~this.state.lane6;
        this.state.lane6 = this.state.lane60 ^ this.state.lane6;
        this.state.lane6 &= ~this.state.lane33;
        // lane60 is set to lane162 OR lane31 for lane108, then narrowed to lane162 AND-NOT lane31
        // for lane65's chain.
        this.state.lane60 = this.state.lane162 | this.state.lane31;
        this.state.lane108 = this.state.lane32 & this.state.lane60;
        this.state.lane108 = this.state.lane15 ^ this.state.lane108;
        this.state.lane6 = this.state.lane108 ^ this.state.lane6;
        this.state.lane60 &= ~this.state.lane31;
        this.state.lane65 = this.state.lane60 ^ this.state.lane65;
        this.state.lane65 = this.state.lane33 | this.state.lane65;
        this.state.lane65 = this.state.lane64 ^ this.state.lane65;
        this.state.lane65 = this.state.lane163 & this.state.lane65;
        // lane165 and lane166 have not been assigned yet in this call; the result is XORed into
        // lane167, which masks the following steps.
        this.state.lane166 = this.state.lane162 | this.state.lane166;
        this.state.lane166 = this.state.lane165 ^ this.state.lane166;
        this.state.lane167 = this.state.lane166 ^ this.state.lane167;
        this.state.lane166 = this.state.lane149 | this.state.lane167;
        this.state.lane127 = this.state.lane167 & ~this.state.lane127;
        this.state.lane127 = this.state.lane146 ^ this.state.lane127;
        this.state.lane115 = this.state.lane167 & this.state.lane115;
        this.state.lane115 = this.state.lane140 ^ this.state.lane115;
        this.state.lane115 |= this.state.lane92;
        // lane140 = lane167 AND-NOT lane97 gives lane146 = lane97 OR lane167, the same value
        // lane150 gets a few steps later.
        this.state.lane140 = this.state.lane167 & ~this.state.lane97;
        this.state.lane146 = this.state.lane97 | this.state.lane140;
        this.state.lane128 = this.state.lane167 & ~this.state.lane128;
        this.state.lane128 = this.state.lane135 ^ this.state.lane128;
        this.state.lane132 = this.state.lane167 & ~this.state.lane132;
        this.state.lane132 = this.state.lane150 ^ this.state.lane132;
        this.state.lane132 = this.state.lane92 | this.state.lane132;
        this.state.lane150 = this.state.lane97 | this.state.lane167;
        this.state.lane138 = this.state.lane167 & this.state.lane138;
        this.state.lane138 = this.state.lane147 ^ this.state.lane138;
        this.state.lane115 = this.state.lane138 ^ this.state.lane115;
        // lane41 absorbs the lane115 chain. It was read as a mask many times above, and it is read
        // again below after this change.
        this.state.lane41 = this.state.lane115 ^ this.state.lane41;
        this.state.lane57 = this.state.lane167 & ~this.state.lane57;
        this.state.lane57 = this.state.lane143 ^ this.state.lane57;
        this.state.lane132 = this.state.lane57 ^ this.state.lane132;
        this.state.lane132 ^= this.state.lane31;
        // lane143 = lane97 AND-NOT lane167, so lane138 = lane97 AND-NOT lane143 reduces to lane97
        // AND lane167, the same bits as lane57.
        this.state.lane57 = this.state.lane167 & this.state.lane97;
        this.state.lane143 = this.state.lane97 & ~this.state.lane167;
        this.state.lane115 = this.state.lane149 & ~this.state.lane143;
        this.state.lane138 = this.state.lane97 & ~this.state.lane143;
        // lane20 holds lane57's term XORed into lane56 OR lane55. The chain masks it by lane167
        // and lane92 and sends it into lane119.
        this.state.lane20 = this.state.lane167 & this.state.lane20;
        this.state.lane20 = this.state.lane62 ^ this.state.lane20;
        this.state.lane20 = this.state.lane92 | this.state.lane20;
        this.state.lane20 = this.state.lane128 ^ this.state.lane20;
        this.state.lane119 = this.state.lane20 ^ this.state.lane119;
        this.state.lane121 = this.state.lane167 & this.state.lane121;
        this.state.lane121 = this.state.lane67 ^ this.state.lane121;
        this.state.lane121 &= ~this.state.lane92;
        this.state.lane121 = this.state.lane127 ^ this.state.lane121;
        this.state.lane89 = this.state.lane121 ^ this.state.lane89;
        this.state.lane121 = this.state.lane167 ^ this.state.lane97;
        // lane164 and lane168 have not been assigned yet in this call. lane86 gains lane164 XOR
        // (lane162 OR lane168).
        this.state.lane168 = this.state.lane162 | this.state.lane168;
        this.state.lane168 = this.state.lane164 ^ this.state.lane168;
        this.state.lane86 = this.state.lane168 ^ this.state.lane86;
        this.state.lane168 = this.state.lane162 & ~this.state.lane30;
        this.state.lane168 = this.state.lane31 ^ this.state.lane168;
        this.state.lane28 = this.state.lane168 ^ this.state.lane28;
        // lane168 becomes lane30 AND-NOT lane162, since x XOR (y OR x) equals y AND NOT x.
        this.state.lane168 = this.state.lane30 | this.state.lane162;
        this.state.lane168 = this.state.lane162 ^ this.state.lane168;
        this.state.lane164 = this.state.lane32 & ~this.state.lane168;
        this.state.lane164 = this.state.lane85 ^ this.state.lane164;
        this.state.lane164 = this.state.lane33 | this.state.lane164;
        // lane169 and lane171 enter with incoming values; lane91 absorbs the result and serves as
        // the mask for the next six chains.
        this.state.lane169 = this.state.lane162 | this.state.lane169;
        this.state.lane169 = this.state.lane171 ^ this.state.lane169;
        this.state.lane91 = this.state.lane169 ^ this.state.lane91;
        this.state.lane114 = this.state.lane91 & this.state.lane114;
        this.state.lane114 = this.state.lane139 ^ this.state.lane114;
        this.state.lane114 = this.state.lane93 & this.state.lane114;
        this.state.lane71 = this.state.lane91 & this.state.lane71;
        this.state.lane71 = this.state.lane120 ^ this.state.lane71;
        this.state.lane71 |= this.state.lane93;
        this.state.lane84 = this.state.lane91 & this.state.lane84;
        this.state.lane84 = this.state.lane10 ^ this.state.lane84;
        this.state.lane84 = this.state.lane93 | this.state.lane84;
        this.state.lane77 = this.state.lane91 & this.state.lane77;
        this.state.lane77 = this.state.lane137 ^ this.state.lane77;
        this.state.lane77 &= ~this.state.lane93;
        this.state.lane144 = this.state.lane91 & this.state.lane144;
        this.state.lane144 = this.state.lane104 ^ this.state.lane144;
        this.state.lane84 = this.state.lane144 ^ this.state.lane84;
        this.state.lane39 = this.state.lane84 ^ this.state.lane39;
        this.state.lane16 = this.state.lane91 & ~this.state.lane16;
        this.state.lane16 = this.state.lane126 ^ this.state.lane16;
        this.state.lane71 = this.state.lane16 ^ this.state.lane71;
        this.state.lane75 = this.state.lane71 ^ this.state.lane75;
        // These steps give lane89 AND lane75. lane126, lane84 and lane144 take the OR, XOR and
        // AND-NOT of the same two lanes for later use.
        this.state.lane71 = this.state.lane89 & ~this.state.lane75;
        this.state.lane71 = this.state.lane89 ^ this.state.lane71;
        this.state.lane126 = this.state.lane75 | this.state.lane89;
        this.state.lane84 = this.state.lane89 ^ this.state.lane75;
        this.state.lane144 = this.state.lane89 & ~this.state.lane75;
        this.state.lane114 = this.state.lane16 ^ this.state.lane114;
        this.state.lane113 = this.state.lane114 ^ this.state.lane113;
        this.state.lane110 = this.state.lane91 & this.state.lane110;
        this.state.lane110 = this.state.lane63 ^ this.state.lane110;
        this.state.lane77 = this.state.lane110 ^ this.state.lane77;
        this.state.lane74 = this.state.lane77 ^ this.state.lane74;
        this.state.lane77 = this.state.lane89 | this.state.lane74;
        this.state.lane110 = this.state.lane89 & ~this.state.lane74;
        // lane95 enters with its incoming value. The result goes into lane172, which drives the
        // following block with lane19 and lane148.
        this.state.lane95 &= ~this.state.lane162;
        this.state.lane95 = this.state.lane96 ^ this.state.lane95;
        this.state.lane172 = this.state.lane95 ^ this.state.lane172;
        this.state.lane95 = this.state.lane148 & this.state.lane172;
        this.state.lane96 = this.state.lane19 ^ this.state.lane172;
        this.state.lane63 = this.state.lane148 & this.state.lane96;
        this.state.lane114 = this.state.lane19 & ~this.state.lane172;
        // lane114 is lane19 AND-NOT lane172, so lane172 OR lane114 equals lane172 OR lane19, the
        // same value lane104 gets next.
        this.state.lane16 = this.state.lane172 | this.state.lane114;
        this.state.lane104 = this.state.lane19 | this.state.lane172;
        // lane137 = lane172 AND-NOT lane19, so lane10 = lane172 AND-NOT lane137 reduces to lane172
        // AND lane19.
        this.state.lane137 = this.state.lane172 & ~this.state.lane19;
        this.state.lane10 = this.state.lane172 & ~this.state.lane137;
        this.state.lane120 = this.state.lane23 & ~this.state.lane137;
        this.state.lane139 = this.state.lane162 & ~this.state.lane30;
        this.state.lane169 = this.state.lane139 & ~this.state.lane32;
        this.state.lane169 = this.state.lane33 | this.state.lane169;
        this.state.lane169 = this.state.lane29 ^ this.state.lane169;
        this.state.lane27 = this.state.lane169 ^ this.state.lane27;
        this.state.lane173 = this.state.lane27 ^ this.state.lane173;
        this.state.lane11 = this.state.lane173 & ~this.state.lane11;
        this.state.lane11 = this.state.lane117 ^ this.state.lane11;
        this.state.lane111 = this.state.lane11 ^ this.state.lane111;
        // lane11, lane117 and lane27 read the new lane111 together with lane119 and lane113;
        // lane27's chained value was already passed to lane173.
        this.state.lane11 = this.state.lane111 & ~this.state.lane119;
        this.state.lane117 = this.state.lane113 | this.state.lane111;
        this.state.lane27 = this.state.lane111 & this.state.lane119;
        this.state.lane90 = this.state.lane173 & ~this.state.lane90;
        this.state.lane90 = this.state.lane72 ^ this.state.lane90;
        this.state.lane90 ^= this.state.lane162;
        this.state.lane72 = this.state.lane90 & this.state.lane132;
        // lane69 gets a second update here, and lane133 and lane107 are immediately rebuilt from
        // it as lane69 AND-NOT lane89 and lane89 OR lane69.
        this.state.lane133 = this.state.lane173 & ~this.state.lane133;
        this.state.lane133 = this.state.lane107 ^ this.state.lane133;
        this.state.lane69 = this.state.lane133 ^ this.state.lane69;
        this.state.lane133 = this.state.lane69 & ~this.state.lane89;
        this.state.lane107 = this.state.lane89 | this.state.lane69;
        this.state.lane68 = this.state.lane173 & this.state.lane68;
        this.state.lane68 = this.state.lane12 ^ this.state.lane68;
        this.state.lane134 = this.state.lane68 ^ this.state.lane134;
        this.state.lane68 = this.state.lane134 & ~this.state.lane75;
        this.state.lane12 = this.state.lane75 | this.state.lane134;
        this.state.lane139 = this.state.lane32 & this.state.lane139;
        this.state.lane139 = this.state.lane168 ^ this.state.lane139;
        this.state.lane139 = this.state.lane33 | this.state.lane139;
        this.state.lane139 = this.state.lane28 ^ this.state.lane139;
        this.state.lane65 = this.state.lane139 ^ this.state.lane65;
        this.state.lane24 = this.state.lane65 ^ this.state.lane24;
        // lane104 holds lane19 OR lane172 here. lane65 becomes lane148 AND lane24 AND-NOT lane104
        // and then absorbs lane24 XOR lane104.
        this.state.lane65 = this.state.lane24 & ~this.state.lane104;
        this.state.lane65 = this.state.lane148 & this.state.lane65;
        this.state.lane28 = this.state.lane24 & ~this.state.lane172;
        this.state.lane28 = this.state.lane148 | this.state.lane28;
        this.state.lane104 ^= this.state.lane24;
        this.state.lane65 = this.state.lane104 ^ this.state.lane65;
        this.state.lane168 = this.state.lane24 & this.state.lane19;
        this.state.lane168 = this.state.lane172 ^ this.state.lane168;
        this.state.lane168 = this.state.lane148 & this.state.lane168;
        this.state.lane169 = this.state.lane24 & ~this.state.lane137;
        this.state.lane169 = this.state.lane114 ^ this.state.lane169;
        this.state.lane29 = this.state.lane148 & this.state.lane169;
        this.state.lane29 = this.state.lane10 ^ this.state.lane29;
        this.state.lane171 = this.state.lane24 & this.state.lane16;
        this.state.lane171 = this.state.lane19 ^ this.state.lane171;
        this.state.lane95 = this.state.lane171 ^ this.state.lane95;
        this.state.lane95 = this.state.lane23 & this.state.lane95;
        // lane85 and lane171 both become lane25 OR lane87 OR lane24. lane171 then reduces to
        // (lane25 OR lane87) AND-NOT lane24.
        this.state.lane171 = this.state.lane87 | this.state.lane24;
        this.state.lane85 = this.state.lane25 | this.state.lane171;
        this.state.lane171 = this.state.lane25 | this.state.lane171;
        this.state.lane171 = this.state.lane24 ^ this.state.lane171;
        this.state.lane127 = this.state.lane24 & ~this.state.lane19;
        this.state.lane127 = this.state.lane96 ^ this.state.lane127;
        // lane127 is split by lane148: lane67 keeps the bits where lane148 is set and lane127
        // keeps the rest.
        this.state.lane67 = this.state.lane148 & this.state.lane127;
        this.state.lane127 &= ~this.state.lane148;
        this.state.lane20 = this.state.lane24 & ~this.state.lane10;
        this.state.lane20 = this.state.lane172 ^ this.state.lane20;
        // lane128 = lane24 AND lane87. lane1 still holds lane25 AND-NOT lane87 from above, and
        // lane52 carries the lane50 term.
        this.state.lane128 = this.state.lane24 & this.state.lane87;
        this.state.lane62 = this.state.lane128 & ~this.state.lane19;
        this.state.lane62 = this.state.lane1 ^ this.state.lane62;
        this.state.lane62 &= ~this.state.lane52;
        this.state.lane147 = this.state.lane128 & ~this.state.lane25;
        this.state.lane135 = this.state.lane128 ^ this.state.lane25;
        this.state.lane135 |= this.state.lane19;
        this.state.lane135 = this.state.lane128 ^ this.state.lane135;
        this.state.lane135 = this.state.lane52 | this.state.lane135;
        // lane137 XOR (lane24 AND-NOT lane137) equals lane137 OR lane24.
        this.state.lane165 = this.state.lane24 & ~this.state.lane137;
        this.state.lane165 = this.state.lane137 ^ this.state.lane165;
        this.state.lane165 &= ~this.state.lane148;
        this.state.lane165 = this.state.lane169 ^ this.state.lane165;
        this.state.lane120 = this.state.lane165 ^ this.state.lane120;
        // lane165 = lane87 XOR lane24 is folded into lane85 (the three-way OR) before lane85 is
        // used for lane169 and then replaced by lane19 AND-NOT lane85.
        this.state.lane165 = this.state.lane87 ^ this.state.lane24;
        this.state.lane85 = this.state.lane165 ^ this.state.lane85;
        this.state.lane169 = this.state.lane19 & this.state.lane85;
        this.state.lane169 = this.state.lane52 | this.state.lane169;
        this.state.lane85 = this.state.lane19 & ~this.state.lane85;
        this.state.lane64 = this.state.lane25 | this.state.lane165;
        this.state.lane60 = this.state.lane64 | this.state.lane19;
        this.state.lane60 = this.state.lane171 ^ this.state.lane60;
        this.state.lane135 = this.state.lane60 ^ this.state.lane135;
        this.state.lane135 = this.state.lane86 & this.state.lane135;
        this.state.lane64 &= ~this.state.lane19;
        this.state.lane60 = this.state.lane24 & ~this.state.lane87;
        this.state.lane79 = this.state.lane60 ^ this.state.lane79;
        this.state.lane79 &= ~this.state.lane52;
        this.state.lane171 = this.state.lane60 ^ this.state.lane25;
        // lane60 holds lane24 AND-NOT lane87, so lane24 AND-NOT lane60 reduces to lane24 AND
        // lane87, the same bits as lane128.
        this.state.lane60 = this.state.lane24 & ~this.state.lane60;
        this.state.lane60 = this.state.lane25 | this.state.lane60;
        this.state.lane60 = this.state.lane128 ^ this.state.lane60;
        this.state.lane60 = this.state.lane19 & ~this.state.lane60;
        this.state.lane60 = this.state.lane165 ^ this.state.lane60;
        // lane137 XOR (lane24 AND lane137) equals lane137 AND-NOT lane24. lane104 holds lane24 XOR
        // (lane19 OR lane172) for the XOR that follows.
        this.state.lane108 = this.state.lane24 & this.state.lane137;
        this.state.lane108 = this.state.lane137 ^ this.state.lane108;
        this.state.lane108 = this.state.lane148 & ~this.state.lane108;
        this.state.lane108 = this.state.lane104 ^ this.state.lane108;
        this.state.lane95 = this.state.lane108 ^ this.state.lane95;
        this.state.lane108 = this.state.lane24 & ~this.state.lane19;
        this.state.lane108 = this.state.lane172 ^ this.state.lane108;
        this.state.lane127 = this.state.lane108 ^ this.state.lane127;
        this.state.lane127 = this.state.lane23 & ~this.state.lane127;
        this.state.lane104 = this.state.lane148 & ~this.state.lane108;
        this.state.lane104 = this.state.lane20 ^ this.state.lane104;
        this.state.lane104 = this.state.lane23 & this.state.lane104;
        // y XOR (x AND NOT y) equals x OR y, so lane20 becomes lane96 OR lane24; lane63 still
        // holds lane148 AND lane96.
        this.state.lane20 = this.state.lane24 & ~this.state.lane96;
        this.state.lane20 = this.state.lane96 ^ this.state.lane20;
        this.state.lane63 = this.state.lane20 ^ this.state.lane63;
        this.state.lane63 = this.state.lane23 & ~this.state.lane63;
        this.state.lane63 = this.state.lane29 ^ this.state.lane63;
        this.state.lane63 = this.state.lane102 | this.state.lane63;
        this.state.lane20 = this.state.lane148 & ~this.state.lane20;
        this.state.lane29 = this.state.lane24 & ~this.state.lane114;
        this.state.lane29 = this.state.lane96 ^ this.state.lane29;
        this.state.lane29 = this.state.lane148 | this.state.lane29;
        this.state.lane29 = this.state.lane108 ^ this.state.lane29;
        this.state.lane104 = this.state.lane29 ^ this.state.lane104;
        this.state.lane63 = this.state.lane104 ^ this.state.lane63;
        // lane26 changes here for the first time since the start of the method. Every earlier mask
        // use saw the old value, and lane117 below sees the new one.
        this.state.lane26 = this.state.lane63 ^ this.state.lane26;
        this.state.lane117 = this.state.lane26 & this.state.lane117;
        // lane63 becomes lane10 XOR (lane24 AND-NOT lane19), and then lane10 becomes lane63 XOR
        // (lane148 AND-NOT lane63), which equals lane63 OR lane148.
        this.state.lane63 = this.state.lane24 & ~this.state.lane19;
        this.state.lane63 = this.state.lane10 ^ this.state.lane63;
        this.state.lane10 = this.state.lane148 & ~this.state.lane63;
        this.state.lane10 = this.state.lane63 ^ this.state.lane10;
        this.state.lane63 = this.state.lane24 & this.state.lane172;
        this.state.lane63 = this.state.lane96 ^ this.state.lane63;
        this.state.lane96 = this.state.lane148 & this.state.lane63;
        this.state.lane96 = this.state.lane19 ^ this.state.lane96;
        this.state.lane96 = this.state.lane23 & this.state.lane96;
        this.state.lane96 = this.state.lane168 ^ this.state.lane96;
        this.state.lane96 = this.state.lane102 | this.state.lane96;
        // lane28 receives lane63, then lane127 and lane96 absorb it in turn, so lane88 ends up
        // with all three chains.
        this.state.lane28 = this.state.lane63 ^ this.state.lane28;
        this.state.lane127 = this.state.lane28 ^ this.state.lane127;
        this.state.lane96 = this.state.lane127 ^ this.state.lane96;
        this.state.lane88 = this.state.lane96 ^ this.state.lane88;
        // lane96 = lane69 AND-NOT lane88, so lane127 = lane69 AND-NOT lane96 reduces to lane69 AND
        // lane88.
        this.state.lane96 = this.state.lane69 & ~this.state.lane88;
        this.state.lane127 = this.state.lane69 & ~this.state.lane96;
        this.state.lane107 = this.state.lane96 ^ this.state.lane107;
        this.state.lane107 &= ~this.state.lane74;
        this.state.lane107 = this.state.lane88 ^ this.state.lane107;
        this.state.lane28 = this.state.lane89 | this.state.lane96;
        this.state.lane28 = this.state.lane69 ^ this.state.lane28;
        this.state.lane28 = this.state.lane74 | this.state.lane28;
        this.state.lane63 = this.state.lane89 | this.state.lane96;
        this.state.lane168 = this.state.lane96 & ~this.state.lane89;
        // lane29 and lane108 both take lane89 OR lane104. lane127 is reused as lane69 OR lane104,
        // which equals lane69 OR lane88.
        this.state.lane104 = this.state.lane88 & ~this.state.lane69;
        this.state.lane29 = this.state.lane89 | this.state.lane104;
        this.state.lane108 = this.state.lane89 | this.state.lane104;
        this.state.lane108 = this.state.lane127 ^ this.state.lane108;
        this.state.lane127 = this.state.lane69 | this.state.lane104;
        this.state.lane29 = this.state.lane127 ^ this.state.lane29;
        this.state.lane29 = this.state.lane74 | this.state.lane29;
        this.state.lane127 &= ~this.state.lane89;
        this.state.lane127 = this.state.lane88 ^ this.state.lane127;
        this.state.lane29 = this.state.lane127 ^ this.state.lane29;
        this.state.lane104 &= ~this.state.lane89;
        this.state.lane104 = this.state.lane96 ^ this.state.lane104;
        this.state.lane110 = this.state.lane104 ^ this.state.lane110;
        // lane133 holds lane69 AND-NOT lane89 here, so it becomes (lane69 OR lane88) XOR (lane69
        // AND-NOT lane89).
        this.state.lane104 = this.state.lane69 | this.state.lane88;
        this.state.lane133 = this.state.lane104 ^ this.state.lane133;
        this.state.lane104 = this.state.lane74 & ~this.state.lane133;
        this.state.lane104 = this.state.lane88 ^ this.state.lane104;
        this.state.lane28 = this.state.lane133 ^ this.state.lane28;
        this.state.lane133 = this.state.lane88 ^ this.state.lane89;
        this.state.lane96 = this.state.lane133 | this.state.lane74;
        this.state.lane96 = this.state.lane168 ^ this.state.lane96;
        this.state.lane133 |= this.state.lane74;
        this.state.lane133 = this.state.lane108 ^ this.state.lane133;
        this.state.lane108 = this.state.lane88 ^ this.state.lane69;
        this.state.lane63 = this.state.lane108 ^ this.state.lane63;
        this.state.lane77 = this.state.lane63 ^ this.state.lane77;
        // lane16 holds lane172 OR lane19 here; lane20 holds lane148 AND-NOT (lane96 OR lane24).
        // The chain ends in lane38.
        this.state.lane63 = this.state.lane24 & this.state.lane16;
        this.state.lane20 = this.state.lane63 ^ this.state.lane20;
        this.state.lane20 = this.state.lane23 & this.state.lane20;
        this.state.lane20 = this.state.lane65 ^ this.state.lane20;
        this.state.lane20 &= ~this.state.lane102;
        this.state.lane20 = this.state.lane120 ^ this.state.lane20;
        this.state.lane38 = this.state.lane20 ^ this.state.lane38;
        // From the new lane38 and lane39, lane20 and lane120 take the AND-NOT, and lane65, lane63
        // and lane127 take the AND. lane168 is lane41 AND (lane39 XOR lane38).
        this.state.lane20 = this.state.lane38 & ~this.state.lane39;
        this.state.lane120 = this.state.lane38 & ~this.state.lane39;
        this.state.lane65 = this.state.lane38 & this.state.lane39;
        this.state.lane63 = this.state.lane38 & this.state.lane39;
        this.state.lane108 = this.state.lane38 & this.state.lane41;
        this.state.lane168 = this.state.lane39 ^ this.state.lane38;
        this.state.lane168 = this.state.lane41 & this.state.lane168;
        this.state.lane127 = this.state.lane38 & this.state.lane39;
        this.state.lane16 = this.state.lane24 & this.state.lane16;
        this.state.lane16 = this.state.lane114 ^ this.state.lane16;
        this.state.lane67 = this.state.lane16 ^ this.state.lane67;
        this.state.lane67 = this.state.lane23 & ~this.state.lane67;
        this.state.lane67 = this.state.lane10 ^ this.state.lane67;
        this.state.lane67 &= ~this.state.lane102;
        this.state.lane67 = this.state.lane95 ^ this.state.lane67;
        this.state.lane99 = this.state.lane67 ^ this.state.lane99;
        // lane67 = lane87 AND-NOT lane24, so lane95 = lane67 OR lane24 equals lane87 OR lane24.
        this.state.lane67 = this.state.lane87 & ~this.state.lane24;
        this.state.lane95 = this.state.lane67 | this.state.lane24;
        // lane10 = lane87 XOR ((lane87 OR lane24) AND-NOT lane25). It then updates lane64, lane169
        // and lane135, and separately lane85.
        this.state.lane10 = this.state.lane95 & ~this.state.lane25;
        this.state.lane10 = this.state.lane87 ^ this.state.lane10;
        this.state.lane64 = this.state.lane10 ^ this.state.lane64;
        this.state.lane169 = this.state.lane64 ^ this.state.lane169;
        this.state.lane135 = this.state.lane169 ^ this.state.lane135;
        this.state.lane135 ^= this.state.lane30;
        // lane169 and lane16 both take lane132 OR lane135; lane64 and lane114 both take lane135
        // AND-NOT lane132.
        this.state.lane169 = this.state.lane132 | this.state.lane135;
        this.state.lane64 = this.state.lane135 & ~this.state.lane132;
        this.state.lane16 = this.state.lane132 | this.state.lane135;
        this.state.lane114 = this.state.lane135 & ~this.state.lane132;
        this.state.lane85 = this.state.lane10 ^ this.state.lane85;
        // lane95 becomes lane86 AND-NOT (lane147 XOR ((lane87 OR lane24) AND-NOT lane25 AND-NOT
        // lane19)).
        this.state.lane95 &= ~this.state.lane25;
        this.state.lane95 &= ~this.state.lane19;
        this.state.lane95 = this.state.lane147 ^ this.state.lane95;
        this.state.lane95 = this.state.lane86 & ~this.state.lane95;
        // lane8 holds lane87 AND-NOT lane25 here, so this starts from (lane87 AND-NOT lane25) XOR
        // (lane87 AND-NOT lane24).
        this.state.lane8 = this.state.lane67 ^ this.state.lane8;
        this.state.lane8 |= this.state.lane19;
        this.state.lane8 = this.state.lane25 ^ this.state.lane8;
        this.state.lane8 = this.state.lane52 | this.state.lane8;
        this.state.lane147 = this.state.lane25 | this.state.lane67;
        this.state.lane147 = this.state.lane87 ^ this.state.lane147;
        this.state.lane137 = this.state.lane19 & this.state.lane147;
        this.state.lane137 = this.state.lane171 ^ this.state.lane137;
        this.state.lane137 &= ~this.state.lane52;
        this.state.lane137 = this.state.lane60 ^ this.state.lane137;
        this.state.lane147 &= ~this.state.lane19;
        this.state.lane147 = this.state.lane165 ^ this.state.lane147;
        this.state.lane8 = this.state.lane147 ^ this.state.lane8;
        // x XOR (x AND NOT y) equals x AND y, so lane147 becomes lane67 AND lane25, that is lane87
        // AND lane25 AND-NOT lane24, before the lane19 mask.
        this.state.lane147 = this.state.lane67 & ~this.state.lane25;
        this.state.lane147 = this.state.lane67 ^ this.state.lane147;
        this.state.lane147 = this.state.lane19 & this.state.lane147;
        this.state.lane147 = this.state.lane1 ^ this.state.lane147;
        this.state.lane62 = this.state.lane147 ^ this.state.lane62;
        this.state.lane62 = this.state.lane86 & ~this.state.lane62;
        this.state.lane62 = this.state.lane137 ^ this.state.lane62;
        this.state.lane112 = this.state.lane62 ^ this.state.lane112;
        // From the new lane112 and lane113, lane62 and lane147 take the AND-NOT, lane1 and lane60
        // take the AND, and lane137 takes the XOR.
        this.state.lane62 = this.state.lane112 & ~this.state.lane113;
        this.state.lane137 = this.state.lane113 ^ this.state.lane112;
        this.state.lane147 = this.state.lane112 & ~this.state.lane113;
        this.state.lane1 = this.state.lane112 & this.state.lane113;
        this.state.lane60 = this.state.lane112 & this.state.lane113;
        // lane165 still holds lane87 XOR lane24, so lane15 ends as (lane87 XOR lane24) XOR (lane25
        // OR lane67), the last lane the method writes.
        this.state.lane15 = this.state.lane25 | this.state.lane67;
        this.state.lane15 = this.state.lane165 ^ this.state.lane15;
    }
}
