;; Describes how the number of test functions with duplicated assertion blocks changed between old
;; and new code, for the code-health delta report. change-details reads
;; :fns-with-duplicated-assertions from both versions, settles the change type, formats a message
;; naming the affected functions and attaches locations. The two defmethods register this describer
;; and its threshold under the duplicated-assertion-blocks penalty type.
(ns hotspots-x-ray.recommendations.code-health.delta-describers.duplicated-assertion-blocks
  (:require [clojure.string :as str]
            [hotspots-x-ray.recommendations.code-health.delta-describers.api :as api]
            [hotspots-x-ray.recommendations.code-health.delta-describers.common :as c]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as p]
            [hotspots-x-ray.recommendations.test-smells.assertion-groups :as assertion-groups]))

;; Sorts clone names so the text is stable between runs.
(defn clones->printable-text [clones]
  (let [sorted-names (sort (map :name clones))]
    ;; Fewer than five names are all listed; otherwise the first four are shown, e.g. seven names
    ;; give four names plus "and 3 more functions".
    (if (> 5 (count sorted-names))
      (str/join "," sorted-names)
      (let [clones-to-take 4]
        (str (str/join "," (take clones-to-take sorted-names)) " and " (- (count sorted-names) clones-to-take) " more functions")))))

;; Returns the entries of clones2 whose :name is absent from clones1, matching by name only.
(defn- clone-difference-between [clones1 clones2]
  (let [name-exists? (set (map :name clones1))]
    (remove (comp name-exists? :name) clones2)))

;; A change-type other than the five listed makes case throw IllegalArgumentException; "fixed"
;; ignores the counts.
(defn- description
  [change-type clones-before clones threshold]
  (let [value-before (count clones-before)
        value (count clones)]
    (case change-type
      "improved" (format "The number of functions with duplicated assertion blocks decreases from %d to %d (reduced in %s), threshold = %d" value-before value (clones->printable-text (clone-difference-between clones clones-before)) threshold)
      "degraded" (format "The number of functions with duplicated assertion blocks increases from %d to %d (introduced in %s), threshold = %d" value-before value (clones->printable-text (clone-difference-between clones-before clones)) threshold)
      "unchanged" (format "The test suite contains %d functions with duplicated assertion blocks  (%s), threshold = %d" value (clones->printable-text clones) threshold)
      "introduced" (format "The test suite contains %d functions with duplicated assertion blocks (%s), threshold = %d" value (clones->printable-text clones) threshold)
      "fixed" "The test suite no longer contains too many functions with duplicated assertion blocks")))

(defn change-details [old-code new-code change-type]
  (let [clones-before (-> old-code :assertions :fns-with-duplicated-assertions)
        clones (-> new-code :assertions :fns-with-duplicated-assertions)
        ; "introduced" and "fixed" are kept; otherwise derive the change from the clone counts
        change-type (if (#{"introduced" "fixed"} change-type)
                      change-type
                      (c/change-type-from (count clones-before) (count clones)))]
    [{:description (description change-type clones-before clones assertion-groups/threshold-for-many-assertion-clones)
      :change-type change-type
      :locations (mapv #(c/->location nil %) (-> new-code :assertions :fns-with-duplicated-assertions))}]))

;; Adapts the api dispatch, which passes a map holding :old-code and :new-code, to change-details;
;; the category is unused.
(defmethod api/change-details p/duplicated-assertion-blocks
  [{:keys [old-code new-code]} _category change-type]
  (change-details old-code new-code change-type))

;; Both arguments are ignored; the threshold is a fixed value.
(defmethod api/threshold p/duplicated-assertion-blocks
  [_ _]
  assertion-groups/threshold-for-many-assertion-clones)
