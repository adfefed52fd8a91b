;; Tests how a file's current code health is compared with its state last month. report-trends
;; turns the two detail maps into degradation and improvement findings, and code-health-review
;; classifies each file-level smell change as introduced, degraded or fixed. calm is a baseline
;; with no smells, and each case varies it in one field.
(ns hotspots-x-ray.recommendations.code-health.trends-test
  (:require [clojure.test :refer [deftest is testing]]
            [hotspots-x-ray.recommendations.code-health.code-health-thresholds :refer [default-thresholds]]
            [hotspots-x-ray.recommendations.code-health.descriptions.last-month-code-health-trends :refer [report-trends]]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as p]
            [hotspots-x-ray.recommendations.code-health.scoring :as scoring]))

(def ths default-thresholds)
(def calm {:complex-functions [] :cc-mean 2.0 :main-body-cc 0 :active-code-size 200 :n-functions 10 :cohesion 1})

;; Wraps the current details (score 8.0) and last month's record (score 9.0) as one file entry.
(defn- markers [before now]
  {:name "a.c" :score 8.0 :details now :last-month-details {:score 9.0 :details before}})

(deftest last-month-trends
  (let [complex (assoc calm :complex-functions [{:name "parse" :cc 14 :start-line 1 :end-line 30}])]
    ;; A cc of 14 over the threshold of 9 in the new version only is reported as a problem
    ;; described with the new value.
    (is (= [[p/code-health-degradations "problem" "Complex Method: parse has a cyclomatic complexity of 14, threshold = 9"]]
           (map (juxt :title :indication :description) (report-trends (markers calm complex) ths nil))))
    (testing "improvement, and both in order"
      (is (= [p/code-health-improvements]
             (map :title (report-trends (markers complex calm) ths nil))))
      ;; Degradations come first: parse becomes complex and cc-mean rises while main-body cc falls
      ;; from 9 to 0.
      (is (= [p/code-health-degradations p/code-health-improvements]
             (map :title (report-trends (markers (assoc complex :main-body-cc 9) (assoc calm :complex-functions (:complex-functions complex)
                                                                                               :cc-mean 6.0))
                                        ths nil)))))))

(deftest trends-of-samples-without-cohesion
  (let [sample #(assoc (dissoc calm :cohesion) :complex-functions [{:name "f" :cc % :start-line 1 :end-line 30}])]
    ;; When the function was complex in both versions the text gives both values, 12 to 20; the
    ;; missing :cohesion key doesn't stop the report.
    (is (= ["Complex Method: f increases in cyclomatic complexity from 12 to 20, threshold = 9"]
           (map :description (report-trends (markers (sample 12) (sample 20)) ths nil))))))

(deftest no-trends-without-a-baseline-or-a-change
  ;; nil, not an empty list, when nothing changed, when either score is 0, when the last-month
  ;; record is missing, or for an empty map.
  (is (nil? (report-trends (markers calm calm) ths nil)))
  (is (nil? (report-trends (assoc (markers calm (assoc calm :main-body-cc 9)) :score 0) ths nil)))
  (is (nil? (report-trends (assoc-in (markers calm (assoc calm :main-body-cc 9)) [:last-month-details :score] 0) ths nil)))
  (is (nil? (report-trends (dissoc (markers calm (assoc calm :main-body-cc 9)) :last-month-details) ths nil)))
  (is (nil? (report-trends {} ths nil))))

(deftest a-file-level-smell-is-introduced-degraded-or-fixed
  (let [categories #(map (juxt :category (comp :change-type first :change-details))
                         (:findings (scoring/code-health-review "a.c" ths %1 %2)))]
    ;; A main-body cc of 6 is enough to introduce the global conditionals smell and 3 is not, so 3
    ;; yields no finding.
    (is (= [[p/global-conditionals "introduced"]] (categories calm (assoc calm :main-body-cc 6))))
    (is (= [[p/global-conditionals "degraded"]] (categories (assoc calm :main-body-cc 6) (assoc calm :main-body-cc 8))))
    (is (= [[p/global-conditionals "fixed"]] (categories (assoc calm :main-body-cc 6) calm)))
    (is (= [] (categories calm (assoc calm :main-body-cc 3))))))

(deftest overall-function-size-of-measured-versions
  ;; Builds a one-function C file with n increment lines; 31 and 39 give function sizes of 33 and
  ;; 41 LOC, the signature and closing brace included.
  (let [c-file #(scoring/code-health-details ths "a.c" (str "int f() {\n" (apply str (repeat % "  x++;\n")) "}\n"))]
    (is (= "The median function size increase from 33.0 to 41.0 LOC, threshold = 30.0"
           (->> (:findings (scoring/code-health-review "a.c" ths (c-file 31) (c-file 39)))
                (filter (comp #{p/overall-function-size} :category))
                first :change-details first :description)))))
