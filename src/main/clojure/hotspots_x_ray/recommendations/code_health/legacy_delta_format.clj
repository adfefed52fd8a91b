;; Turns the findings of a code-health review into the text lines of the legacy delta format,
;; one line per change: "<category>: <description>".
(ns hotspots-x-ray.recommendations.code-health.legacy-delta-format)

(defn- findings->lines [change-types findings]
  (for [{:keys [category change-details]} findings
        {:keys [change-type description]} change-details
        :when (change-types change-type)]
    (str category ": " description)))

(defn findings->degraded [findings]
  (findings->lines #{"introduced" "degraded"} findings))

(defn findings->improved [findings]
  (findings->lines #{"fixed" "improved"} findings))
