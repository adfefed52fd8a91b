;; Builds trend feedback for one file by comparing its current code health details with last
;; month's sample. report-trends passes the markers to code-health-delta-between, which runs a
;; scoring review when both samples are usable. delta->recommendations then splits the review
;; findings into degraded and improved groups. Each group becomes at most one entry, so the result
;; holds at most two entries.
(ns hotspots-x-ray.recommendations.code-health.descriptions.last-month-code-health-trends
  (:require [clojure.string :as str]
            [hotspots-x-ray.recommendations.code-health.scoring :as scoring]
            [hotspots-x-ray.recommendations.code-health.descriptions.shared-vocabulary :as vocabulary]
            [hotspots-x-ray.recommendations.code-health.legacy-delta-format :as legacy-delta-format]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as penalty-types]))

(defn- degradations->alerts [degraded]
  ;; Every degraded finding goes on its own line in one entry. An empty vector is returned
  ;; otherwise, so the concatenation in delta->recommendations adds nothing.
  (if (seq degraded)
    [{:title       penalty-types/code-health-degradations
      :where       "The code has degraded over the past month."
      :indication  vocabulary/indication-problem
      :description (str/join "\n" degraded)}]
    []))

(defn- improvements->positive [improved]
  (if (seq improved)
    [{:title       penalty-types/code-health-improvements
      :where       "The code has improved over the past month."
      :indication  vocabulary/indication-good
      :description (str/join "\n" improved)}]
    []))

(defn- delta->recommendations [{:keys [findings] :as _code-health-review}]
  (let [degraded (legacy-delta-format/findings->degraded findings)
        improved (legacy-delta-format/findings->improved findings)]
    ;; into keeps the degradation alert ahead of the improvement entry, e.g. both present gives
    ;; [alert positive].
    (into (degradations->alerts degraded)
          (improvements->positive improved))))

(defn- can-calculate-trends? [{:keys [last-month-details] :as markers}]
  ;; Empty markers, a zero score, a missing last-month sample or a zero last-month score all count
  ;; as having no comparable baseline, so no review is made.
  (not (or (empty? markers)
           (= 0 (:score markers))
           (nil? last-month-details)
           (= 0 (:score last-month-details)))))

(defn- code-health-delta-between
  "Presents the diff between two code health scores -- sampled at different points in time -- on the same module.
   This feature is used to provide feedback to the user on why a specific score degrades or improves."
  [ths {:keys [last-month-details] :as markers}]
  (if (can-calculate-trends? markers)
    (let [file-name (:name markers)]
      ;; Last month's details go before the current ones, so the review compares the old state with
      ;; the new.
      (scoring/code-health-review file-name ths (:details last-month-details) (:details markers)))
    nil))

(defn report-trends
  "We used to treat the deltas separately, but it makes more sense to add them as part of the
   other alerts, warnings, and positive feedback."
  [markers ths _details]
  ;; seq turns an empty result into nil, so callers get nil rather than [] when nothing changed.
  (->> (code-health-delta-between ths markers)
       delta->recommendations
       seq))
