/*
 * Gives Kotlin property-style access to a TrafficCommon.TrafficEvent.Builder. A caller first wraps
 * an existing builder with _create, then reads and assigns properties, and finally calls _build,
 * which returns _builder.build() once the fields are filled. Dsl keeps no state of its own: every
 * getter, setter, clear and has call goes straight to the one wrapped builder, so changes land
 * there in call order. Scalar and enum fields are plain properties, while the repeated path and
 * causes fields are read as DslList values and changed only through extension functions declared
 * inside Dsl.
 */
package com.obsatro.sdk.traffic.client.protos

public object TrafficEventKt {
    /**
     * The constructor is private, so instances come only from _create and each Dsl is bound to a
     * builder supplied from outside.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: com.obsatro.sdk.traffic.client.protos.TrafficCommon.TrafficEvent.Builder
    ) {
        public companion object {
            /**
             * JvmSynthetic hides this from Java, and PublishedApi lets inline code elsewhere call
             * it even though it is internal; the builder reference is stored as given.
             */
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.obsatro.sdk.traffic.client.protos.TrafficCommon.TrafficEvent.Builder): Dsl = Dsl(builder)
        }

        /**
         * This can be called more than once: each call builds from the builder's current contents,
         * and later property writes still change the same builder.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.obsatro.sdk.traffic.client.protos.TrafficCommon.TrafficEvent = _builder.build()

        /**
         * The id field has no has method, so through this class an unset id and an assigned one
         * cannot be told apart.
         */
        public var id: kotlin.String
            @JvmName("getId")
            get() = _builder.getId()
            @JvmName("setId")
            set(value) {
                _builder.setId(value)
            }
        public fun clearId() {
            _builder.clearId()
        }

        /**
         * The category and categoryValue properties read and write the same builder field, one as
         * the enum and one as its Int number, so assigning one changes what the other returns;
         * hasCategory reports presence and clearCategory resets it.
         */
        public var category: com.obsatro.sdk.traffic.client.protos.TrafficCommon.Category
            @JvmName("getCategory")
            get() = _builder.getCategory()
            @JvmName("setCategory")
            set(value) {
                _builder.setCategory(value)
            }
        /**
         * This form passes a number straight to the builder without going through the enum
         * constants.
         */
        public var categoryValue: kotlin.Int
            @JvmName("getCategoryValue")
            get() = _builder.getCategoryValue()
            @JvmName("setCategoryValue")
            set(value) {
                _builder.setCategoryValue(value)
            }
        public fun clearCategory() {
            _builder.clearCategory()
        }
        /**
         * @return Whether the category field is set.
         */
        public fun hasCategory(): kotlin.Boolean {
            return _builder.hasCategory()
        }

        /**
         * This is an Int count of seconds; hasDelayInSeconds shows whether the field was set,
         * which the getter by itself does not.
         */
        public var delayInSeconds: kotlin.Int
            @JvmName("getDelayInSeconds")
            get() = _builder.getDelayInSeconds()
            @JvmName("setDelayInSeconds")
            set(value) {
                _builder.setDelayInSeconds(value)
            }
        /**
         * After clearing, hasDelayInSeconds returns false until the next assignment.
         */
        public fun clearDelayInSeconds() {
            _builder.clearDelayInSeconds()
        }
        /**
         * @return Whether the delayInSeconds field is set.
         */
        public fun hasDelayInSeconds(): kotlin.Boolean {
            return _builder.hasDelayInSeconds()
        }

        /**
         * Each read creates a new DslList around _builder.getPathList(); elements are added,
         * replaced or cleared only through the extension functions below, which call the builder
         * directly.
         */
        public val path: com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate, PathProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getPathList()
            )
        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class PathProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        /**
         * @param value The path to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addPath")
        public fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate, PathProxy>.add(value: com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate) {
            // Appends one Coordinate after the existing path points.
            _builder.addPath(value)
        }
        /**
         * @param value The path to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignPath")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate, PathProxy>.plusAssign(value: com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate) {
            // Because this is inline and delegates to add, path += point and path.add(point) take
            // the same route to _builder.addPath.
            add(value)
        }
        /**
         * @param values The path to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllPath")
        public fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate, PathProxy>.addAll(values: kotlin.collections.Iterable<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate>) {
            // Appends the values after the existing points, in the Iterable's iteration order; an
            // empty Iterable leaves the path as it was.
            _builder.addAllPath(values)
        }
        /**
         * @param values The path to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllPath")
        public inline fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate, PathProxy>.plusAssignAll(values: kotlin.collections.Iterable<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate>) {
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The path to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setPath")
        public operator fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate, PathProxy>.set(index: kotlin.Int, value: com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate) {
            // Replaces the element at index rather than inserting, so index must already exist:
            // with three points, path[2] = p replaces the last one, while path[3] = p is out of
            // range.
            _builder.setPath(index, value)
        }
        /**
         * The two clear extensions take DslList receivers that differ only in type arguments, so
         * without separate JvmName values clearPath and clearCauses would share one JVM signature.
         * This one removes every path point at once.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearPath")
        public fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Coordinate, PathProxy>.clear() {
            _builder.clearPath()
        }

        /**
         * Like category, effectCode and effectCodeValue share one field, with hasEffectCode and
         * clearEffectCode covering presence.
         */
        public var effectCode: com.obsatro.sdk.traffic.client.protos.TrafficCommon.EffectCode
            @JvmName("getEffectCode")
            get() = _builder.getEffectCode()
            @JvmName("setEffectCode")
            set(value) {
                _builder.setEffectCode(value)
            }
        public var effectCodeValue: kotlin.Int
            @JvmName("getEffectCodeValue")
            get() = _builder.getEffectCodeValue()
            @JvmName("setEffectCodeValue")
            set(value) {
                _builder.setEffectCodeValue(value)
            }
        public fun clearEffectCode() {
            _builder.clearEffectCode()
        }
        /**
         * @return Whether the effectCode field is set.
         */
        public fun hasEffectCode(): kotlin.Boolean {
            return _builder.hasEffectCode()
        }

        /**
         * The oneWay field has only get, set and clear here, with no has check, so reading it
         * cannot show whether it was ever assigned.
         */
        public var oneWay: kotlin.Boolean
            @JvmName("getOneWay")
            get() = _builder.getOneWay()
            @JvmName("setOneWay")
            set(value) {
                _builder.setOneWay(value)
            }
        public fun clearOneWay() {
            _builder.clearOneWay()
        }

        /**
         * Like category, drivingSide and drivingSideValue share one field, but there is no has
         * method.
         */
        public var drivingSide: com.obsatro.sdk.traffic.client.protos.TrafficCommon.DrivingSide
            @JvmName("getDrivingSide")
            get() = _builder.getDrivingSide()
            @JvmName("setDrivingSide")
            set(value) {
                _builder.setDrivingSide(value)
            }
        public var drivingSideValue: kotlin.Int
            @JvmName("getDrivingSideValue")
            get() = _builder.getDrivingSideValue()
            @JvmName("setDrivingSideValue")
            set(value) {
                _builder.setDrivingSideValue(value)
            }
        public fun clearDrivingSide() {
            _builder.clearDrivingSide()
        }

        /**
         * Follows the same pattern as path: a new DslList per read, with changes made through the
         * CausesProxy-typed extensions below.
         */
        public val causes: com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause, CausesProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getCausesList()
            )
        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class CausesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        /**
         * @param value The causes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addCauses")
        public fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause, CausesProxy>.add(value: com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause) {
            // Appends one Cause after the existing causes.
            _builder.addCauses(value)
        }
        /**
         * @param value The causes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignCauses")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause, CausesProxy>.plusAssign(value: com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause) {
            add(value)
        }
        /**
         * @param values The causes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllCauses")
        public fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause, CausesProxy>.addAll(values: kotlin.collections.Iterable<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause>) {
            // Appends all given causes after the existing ones, in iteration order.
            _builder.addAllCauses(values)
        }
        /**
         * @param values The causes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllCauses")
        public inline fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause, CausesProxy>.plusAssignAll(values: kotlin.collections.Iterable<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause>) {
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The causes to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setCauses")
        public operator fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause, CausesProxy>.set(index: kotlin.Int, value: com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause) {
            // Replaces the cause at an existing index and never grows the list.
            _builder.setCauses(index, value)
        }
        /**
         * Removes every cause; its JvmName keeps it apart from clearPath.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearCauses")
        public fun com.google.protobuf.kotlin.DslList<com.obsatro.sdk.traffic.client.protos.TrafficCommon.Cause, CausesProxy>.clear() {
            _builder.clearCauses()
        }

        /**
         * The roadType field has enum and Int forms on one field like category, but no has method.
         */
        public var roadType: com.obsatro.sdk.traffic.client.protos.TrafficCommon.RoadType
            @JvmName("getRoadType")
            get() = _builder.getRoadType()
            @JvmName("setRoadType")
            set(value) {
                _builder.setRoadType(value)
            }
        public var roadTypeValue: kotlin.Int
            @JvmName("getRoadTypeValue")
            get() = _builder.getRoadTypeValue()
            @JvmName("setRoadTypeValue")
            set(value) {
                _builder.setRoadTypeValue(value)
            }
        public fun clearRoadType() {
            _builder.clearRoadType()
        }

        /**
         * The roadClass field, like roadSubclass below, keeps enum, Int value, clear and has forms
         * on one field, in the same way as category.
         */
        public var roadClass: com.obsatro.sdk.traffic.client.protos.TrafficCommon.RoadClass
            @JvmName("getRoadClass")
            get() = _builder.getRoadClass()
            @JvmName("setRoadClass")
            set(value) {
                _builder.setRoadClass(value)
            }
        public var roadClassValue: kotlin.Int
            @JvmName("getRoadClassValue")
            get() = _builder.getRoadClassValue()
            @JvmName("setRoadClassValue")
            set(value) {
                _builder.setRoadClassValue(value)
            }
        public fun clearRoadClass() {
            _builder.clearRoadClass()
        }
        /**
         * @return Whether the roadClass field is set.
         */
        public fun hasRoadClass(): kotlin.Boolean {
            return _builder.hasRoadClass()
        }

        public var roadSubclass: com.obsatro.sdk.traffic.client.protos.TrafficCommon.RoadSubClass
            @JvmName("getRoadSubclass")
            get() = _builder.getRoadSubclass()
            @JvmName("setRoadSubclass")
            set(value) {
                _builder.setRoadSubclass(value)
            }
        public var roadSubclassValue: kotlin.Int
            @JvmName("getRoadSubclassValue")
            get() = _builder.getRoadSubclassValue()
            @JvmName("setRoadSubclassValue")
            set(value) {
                _builder.setRoadSubclassValue(value)
            }
        public fun clearRoadSubclass() {
            _builder.clearRoadSubclass()
        }
        /**
         * @return Whether the roadSubclass field is set.
         */
        public fun hasRoadSubclass(): kotlin.Boolean {
            return _builder.hasRoadSubclass()
        }

        /**
         * Since lengthInCm is an Int, the largest length it can hold is 2,147,483,647 cm, about
         * 21,475 km; for example, a 2.5 km segment is 250,000.
         */
        public var lengthInCm: kotlin.Int
            @JvmName("getLengthInCm")
            get() = _builder.getLengthInCm()
            @JvmName("setLengthInCm")
            set(value) {
                _builder.setLengthInCm(value)
            }
        public fun clearLengthInCm() {
            _builder.clearLengthInCm()
        }
        /**
         * @return Whether the lengthInCm field is set.
         */
        public fun hasLengthInCm(): kotlin.Boolean {
            return _builder.hasLengthInCm()
        }

        /**
         * No range or unit check happens in this class, so any Int reaches the builder;
         * hasTurnAngle tracks whether the field was set.
         */
        public var turnAngle: kotlin.Int
            @JvmName("getTurnAngle")
            get() = _builder.getTurnAngle()
            @JvmName("setTurnAngle")
            set(value) {
                _builder.setTurnAngle(value)
            }
        public fun clearTurnAngle() {
            _builder.clearTurnAngle()
        }
        /**
         * @return Whether the turnAngle field is set.
         */
        public fun hasTurnAngle(): kotlin.Boolean {
            return _builder.hasTurnAngle()
        }
    }
}
