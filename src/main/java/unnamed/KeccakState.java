/*
 * Holds a large set of 64-bit values and has no methods: code in the same package reads and writes
 * the fields directly, and a new instance has every field at 0. Being package-private and final,
 * the class can't be used outside the package or extended.
 */
package unnamed;

/**
 * The words the Keccak permutation steps rewrite in place, one field per word.
 */
final class KeccakState {
    /**
     * First group, the w fields. Like every field here they are plain longs, so arithmetic on them
     * wraps modulo 2^64 and shifts use only the low six bits of the count.
     */
    long w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11;
    long w12, w13, w14, w15, w16, w17, w18, w19, w20, w21, w22, w23;
    long w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35;
    long w36, w37, w39, w40, w41, w43, w45, w46, w47, w48, w49, w50;
    long w52, w53, w54, w55, w56, w57, w58, w59, w60, w61, w62, w63;
    long w64, w65, w66, w67, w68, w69, w70, w71, w72, w73, w74, w75;
    long w76, w77, w78, w79, w80, w81, w82, w83, w84, w85, w86, w87;
    long w88, w89, w90, w91, w92, w93, w94, w95, w96, w97, w98, w99;
    long w100, w101, w102, w103, w104, w105, w106, w107, w108, w109, w110, w111;
    long w112, w113, w114, w115, w116, w117, w118, w119, w120, w121, w122, w123;
    long w124, w125, w126, w127, w128, w129, w130, w131, w132, w133, w134, w135;
    long w136, w137, w138, w139, w140, w141, w142, w143, w144, w145, w146, w147;
    long w148, w149, w150, w151, w152, w153, w154, w155, w156, w157, w158, w159;
    long w160, w161, w162, w163, w164, w165, w166, w167, w168, w169, w170, w171;
    long w172, w173, w174, w175, w176, w177, w178;

    /**
     * Second group, the lane fields. Nothing in this class ties them to the w fields, so any
     * relation between the groups comes only from the steps that write them.
     */
    long lane1, lane2, lane3, lane4, lane5, lane6, lane7, lane8, lane9, lane10, lane11, lane12;
    long lane13, lane14, lane15, lane16, lane17, lane18, lane19, lane20, lane21, lane22, lane23, lane24;
    long lane25, lane26, lane27, lane28, lane29, lane30, lane31, lane32, lane33, lane34, lane35, lane36;
    long lane37, lane38, lane39, lane40, lane41, lane42, lane43, lane44, lane45, lane46, lane47, lane48;
    long lane49, lane50, lane51, lane52, lane53, lane54, lane55, lane56, lane57, lane58, lane59, lane60;
    long lane61, lane62, lane63, lane64, lane65, lane66, lane67, lane68, lane69, lane70, lane71, lane72;
    long lane73, lane74, lane75, lane76, lane77, lane78, lane79, lane80, lane81, lane82, lane83, lane84;
    long lane85, lane86, lane87, lane88, lane89, lane90, lane91, lane92, lane93, lane95, lane96, lane97;
    long lane98, lane99, lane102, lane103, lane104, lane106, lane107, lane108, lane109, lane110, lane111, lane112;
    long lane113, lane114, lane115, lane117, lane118, lane119, lane120, lane121, lane122, lane126, lane127, lane128;
    long lane129, lane131, lane132, lane133, lane134, lane135, lane136, lane137, lane138, lane139, lane140, lane142;
    long lane143, lane144, lane146, lane147, lane148, lane149, lane150, lane153, lane157, lane158, lane161, lane162;
    long lane163, lane164, lane165, lane166, lane167, lane168, lane169, lane171, lane172, lane173;

    /**
     * Third group, the t fields. The class never clears anything, so an instance keeps each value
     * from the last step until it is overwritten.
     */
    long t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11;
    long t12, t13, t14, t15, t16, t17, t18, t19, t20, t21, t22, t23;
    long t24, t25, t26, t27, t28, t29, t30, t31, t32, t33, t34, t35;
    long t36, t37, t38, t39, t40, t41, t42, t43, t44, t45, t46, t47;
    long t48, t49, t50, t51, t52, t53, t54, t55, t56, t57, t58, t59;
    long t60, t61, t62, t63, t64, t65, t66, t67, t68, t69, t70, t71;
    long t72, t73, t74, t75, t76, t77, t78, t79, t80, t81, t82, t83;
    long t85, t86, t87, t88, t89, t90, t91, t92, t93, t94, t95, t96;
    long t97, t98, t99, t100, t101, t102, t103, t104, t105, t106, t107, t108;
    long t109, t110, t111, t112, t113, t114, t115, t116, t117, t118, t119, t120;
    long t121, t122, t123, t124, t125, t126, t127, t128, t129, t130, t131, t132;
    long t133, t134, t135, t136, t137, t138, t139, t140, t141, t142, t143, t144;
    long t145, t146, t147, t148, t149, t150, t151, t152, t153, t154, t155, t156;
    long t157, t158, t159, t160, t161, t162, t163, t164, t165, t166, t167, t168;
    long t169, t170, t171;
}
